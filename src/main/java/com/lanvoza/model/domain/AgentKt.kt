package com.lanvoza.model.domain

/**
 * Fallback agent with id "1", which Agent's id check compares against.
 */
internal val DEFAULT_AGENT = Agent(
    id = "1",
    name = "WeMo"
)
