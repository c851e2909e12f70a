/*
 * Bundles a fetched source with its optional MIME type and its data source.
 */
package app.source

import I3.DataSource
import I3.r_2
import K3.i

data class SourceFetchResult(
    val source: r_2,
    val mimeType: String?,
    val dataSource: DataSource
) : i
