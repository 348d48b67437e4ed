package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import event.MutableEvent

/**
 * The help answer page: the answer's paragraphs for a question. The string-table entries that
 * hold the answers are not named anywhere in this tree, so no question has paragraphs yet.
 */
class AnswerViewModel : ViewModel() {

    private val answers = MutableEvent<List<String>>()

    fun questions(): LiveData<List<String>> = answers

    fun loadQuestion(questionId: Int) {
        answers.value = ANSWERS[questionId] ?: emptyList()
    }

    companion object {
        /** The answers' paragraphs by question id. */
        private val ANSWERS: Map<Int, List<String>> = emptyMap()
    }
}
