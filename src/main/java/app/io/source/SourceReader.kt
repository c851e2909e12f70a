/*
 * Reads everything from the resource's source into a new in-memory Buffer, closing the resource
 * via use.
 */
package app.io.source

import app.network.ManagedResource
import app.network.SourceHolder
import okio.Buffer

suspend fun ManagedResource.readAllAndClose(): Buffer {
	use {
		val buffer = Buffer()
		(this as SourceHolder).source.readAll(buffer)
		return buffer
	}
}
