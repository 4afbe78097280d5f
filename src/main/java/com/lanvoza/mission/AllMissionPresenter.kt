/*
 * Presenter for a mission view that holds an API manager and adds no behaviour.
 */
package com.lanvoza.mission

import com.lanvoza.BasePresenter
import missions.MissionView
import com.lanvoza.model.ApiManager
class AllMissionPresenter(
    private val missionRepository: ApiManager
) : BasePresenter<MissionView>()
