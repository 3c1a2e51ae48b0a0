/*
 * Builds the home feed for the current user and fills its story sections with story details.
 * fetchHome requests the feed with the user's hall number and session id. An unsuccessful reply
 * goes to isSessionIDValid with a lambda that repeats fetchHome. A successful one passes through
 * mapWithStoriesIfExists, which fetches each story's details through OtherApiServices and attaches
 * them before emitting.
 */
package net.elraria.remote.services.home

import io.reactivex.Observable
import io.reactivex.Single
import net.elraria.models.dto.home.HomeResponse
import net.elraria.models.dto.home.HomeStoriesData
import net.elraria.models.dto.home.raw.RawHomeResponse
import net.elraria.models.dto.stories.StoryDetails
import net.elraria.models.dto.stories.StoryDetailsResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.remote.services.other.OtherApiServices
import net.elraria.repositories.UserRepository

class HomeServices(
        private val apiServices: HomeApiServices,
        private val otherApiServices: OtherApiServices,
        userRepository: UserRepository,
        baseApiServices: BaseApiServices) : BaseServices(userRepository, baseApiServices) {

    fun fetchHome(): Single<HomeResponse> {
        return fetchHomeApiService()
                .flatMap { rawResponse ->
                    val homeResponse = HomeResponse(
                            response = rawResponse.copy(data = rawResponse.data ?: emptyList())
                    )

                    when (homeResponse.isSuccessful()) {
                        true -> mapWithStoriesIfExists(homeResponse)
                        false -> isSessionIDValid(rawResponse.errors) { fetchHome() }
                    }
                }
    }

    private fun mapWithStoriesIfExists(homeResponse: HomeResponse): Single<HomeResponse> {
        val stories = homeResponse.data.filterIsInstance<HomeStoriesData>()
        if (stories.isEmpty()) return Single.just(homeResponse)

        // Ids of 0 count as missing and are skipped, and duplicates are fetched once: items with
        // ids 5, 0, 5, 9 give [5, 9].
        val storyIds = stories
                .flatMap { it.items }
                .mapNotNull { it.id.takeIf { id -> id != 0 }?.toLong() }
                .distinct()

        if (storyIds.isEmpty()) return Single.just(homeResponse)

        // concatMapEager subscribes to the fetches eagerly but emits results in id order. A failed
        // fetch becomes empty, so one bad story only leaves its id out of the map instead of
        // failing the whole feed.
        return Observable.fromIterable(storyIds)
                .concatMapEager { storyId ->
                    fetchStoryDetails(storyId.toString())
                            .toObservable()
                            .onErrorResumeNext(Observable.empty())
                }
                .toList()
                .map { storyDetails ->
                    val detailsById = storyDetails.associateBy { it.id }
                    // Every story section gets the same map, covering ids from all sections. The
                    // HomeResponse is changed in place and returned.
                    stories.forEach { story ->
                        story.detailsById = detailsById
                    }
                    homeResponse
                }
    }

    private fun fetchHomeApiService(): Single<RawHomeResponse> {
        return getUserFromRepository()
                .flatMapSingle { user ->
                    apiServices
                            .fetchHome(getAsString(user.hallNr ?: -1), getAsStringOrNull(user.sessionId))
                            .map {
                                // Only the exact type string UNKNOWN_TYPE is removed, and null
                                // data passes through unchanged.
                                it.copy(data = it.data?.filter { data -> data.type != "UNKNOWN_TYPE" })
                            }
                }
    }

    /**
     * Each story fetch looks up the user again. A failed response hands the errors to
     * isSessionIDValid with a lambda that repeats this story's fetch.
     */
    private fun fetchStoryDetails(storyId: String): Single<StoryDetails> {
        return getUserFromRepository()
                .flatMapSingle { user ->
                    otherApiServices
                            .fetchStoryDetails(getAsString(user.hallNr ?: -1), storyId)
                            .flatMap { rawStoryDetailsResponse ->
                                val storyDetailsResponse = StoryDetailsResponse(
                                        response = rawStoryDetailsResponse
                                )
                                when (storyDetailsResponse.isSuccessful) {
                                    true -> Single.just(storyDetailsResponse.data)
                                    false -> isSessionIDValid(rawStoryDetailsResponse.errors) {
                                        fetchStoryDetails(storyId)
                                    }
                                }
                            }
                }
    }

}
