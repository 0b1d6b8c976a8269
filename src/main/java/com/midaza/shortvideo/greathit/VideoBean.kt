/*
 * A song record that is Serializable, so a list of songs can travel in an Intent extra. Beyond the
 * fixed song data it has two mutable fields, isPlay and isAnswer.
 */
package com.midaza.shortvideo.greathit

import java.io.Serializable

/**
 * A song of the guessing and practice lists: its lyrics (songValue), audio URL, the two options
 * ("," or ";" between them) and the right answer.
 */
class VideoBean(
    val id: Int,
    val title: String,
    val songValue: String,
    val sourceUrl: String,
    val options: String,
    val answer: String
) : Serializable {
    var isPlay = false

    /** 0 while unanswered, 1 when the first option was chosen, 2 when the second was. */
    var isAnswer = 0
}
