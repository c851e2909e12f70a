package com.valnoto.monkeyai.data.local.database

import androidx.test.core.app.ApplicationProvider
import com.valnoto.monkeyai.data.remote.EltaRioData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EltaRioMetadataRepositoryTest {
    @Test
    fun savesRecordsAndCountsThemBack() = runBlocking {
        val repo = EltaRioMetadataRepository.getInstance(ApplicationProvider.getApplicationContext())
        val paid = EltaRioData(-12.5F, "午餐", "2026-12-01 12:00:00", channel = 1, transactionNo = "T1", detailJsonStr = "{}")
        val failed = EltaRioData(30F, "退款", "2026-12-02 09:00:00", channel = 2, transactionNo = "T2", detailJsonStr = "{}")
        repo.saveMetadata(paid.toMetadataEntity())
        repo.saveMetadata(failed.toMetadataEntity(isSuccess = false, errorMsg = "识别失败"))

        assertEquals(MetadataStatistics(total = 2, success = 1, failed = 1), repo.getStatistics())
        assertEquals(1, repo.getStatisticsByChannel(2))
        // newest first, and the stored entity reads back whole
        val all = repo.getAll()
        assertEquals(listOf("T2", "T1"), all.map { it.transactionNo })
        assertEquals("微信", all[1].channelName)
        assertEquals(1, all[1].billType)
    }
}
