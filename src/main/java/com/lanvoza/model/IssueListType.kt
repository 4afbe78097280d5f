/*
 * Gson type token that keeps the List<Issue> element type for deserialization.
 */
package com.lanvoza.model

import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.Issue

class IssueListType : TypeToken<List<Issue>>()
