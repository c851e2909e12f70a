package app.share.ui

import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.ShareMediaApi
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * Fetches one page (100 entries) of the current user's share-media tasks.
 */
class FetchMyTasksPageLambda(
  private val api: ShareMediaApi,
  private val page: Ref.IntRef,
) {
  /**
   * Reads page.element at call time, so the caller can advance the shared counter between calls.
   */
  public suspend operator fun invoke(): Response<ResponseData<List<ShareMediaMyTask>>> = api.getMyTasks(page.element, 100)
}
