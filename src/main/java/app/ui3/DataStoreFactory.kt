/*
 * Builds a Preferences DataStore by passing every argument unchanged to
 * PreferenceDataStoreFactory.create, so the caller chooses corruption handling, migrations, scope
 * and file location.
 */
package app.ui3

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import java.io.File

object DataStoreFactory {
    /**
     * A null corruptionHandler is passed on as null; the library calls produceFile, this method
     * does not.
     */
    @JvmStatic
    fun createDataStore(
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope,
        produceFile: () -> File,
    ): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = corruptionHandler,
            migrations = migrations,
            scope = scope,
            produceFile = produceFile,
        )
}
