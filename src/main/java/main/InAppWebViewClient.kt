package main

/**
 * Marks the screen on which in-app web messages (the marketing SDK's in-app pages) may be shown.
 * It asks nothing of the screen.
 */
interface InAppWebViewClient
