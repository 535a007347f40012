package com.galleza.moca.util

/**
 * The forms the callers use of [highlightAnalysis]: the text with each highlight's actions applied.
 */
suspend fun String.analyzeHighlight(highlights: List<HighlightBean>): CharSequence = highlightAnalysis(this, highlights)

suspend fun analyzeHighlights(content: String, highlights: List<HighlightBean>): CharSequence = highlightAnalysis(content, highlights)
