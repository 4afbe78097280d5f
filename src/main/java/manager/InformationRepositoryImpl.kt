package manager

import com.lanvoza.model.WeMoService

/**
 * The information center's posts, read from the backend; [apiService] is the backend API
 * (getUnreadInformationPostsCategories and the post lists).
 */
class InformationRepositoryImpl(val apiService: WeMoService)
