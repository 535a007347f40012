/*
 * Shows a question-list chat message as tappable rows and sends the chosen answer. bindMessage
 * parses the message text as JSON on a background coroutine. For each question it inflates one
 * title row and one row per option, and posts each addView to the main thread. Tapping an option
 * sends its text to the sender, submits the question id and option index, then scrolls the list to
 * its last item. buildContent sets binding, so it must run before bindMessage.
 */
package com.galleza.moca.view_holder


import androidx.core.view.ViewCompat
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ImCenter
import app.api.UserSocialApi
import app.date.viewLifecycleJob
import app.network.base.ErrorReporter
import app.ui.click.ClickGuard
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.databinding.MessageListQuestionBinding
import com.galleza.moca.http.AnswerBean
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class IMIQuestionViewHolder(itemView: View) : IMNoSourceViewHolder(itemView) {
    lateinit var binding: MessageListQuestionBinding
    /**
     * Holds the parse job of the current bind, so a rebind can cancel it before the recycled
     * holder shows another message.
     */
    private var bindJob: Job? = null

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): IMMessageViewHolder {
        super.bindMessage(message, actions)
        val pushContent = message.getContent().text_content.content

        // Use MarginLayoutParams for either MarginLayoutParams or its subtypes such as LinearLayout.LayoutParams or RelativeLayout.LayoutParams.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Both horizontal margins are cleared, and the params are reassigned so the change is
        // applied; the cast above throws if the params are not MarginLayoutParams.
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        itemView.layoutParams = layoutParams
        // Cancelling the old job and clearing old rows first keeps a recycled holder from mixing
        // rows of an earlier message with the new ones.
        bindJob?.cancel()
        binding.optionsLayout.removeAllViews()
        bindJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                // Any malformed JSON or missing key throws; the outer catch then stops parsing
                // silently, so rows already added stay on screen.
                val jsonObject = JSONObject(pushContent)
                val questionArray = jsonObject.getJSONArray("QuestionList")
                val length = questionArray.length()
                for (i in 0 until length) {
                    val questionObj = questionArray.getJSONObject(i)
                    val questionId = questionObj.getInt("id")
                    val firstTitle = questionObj.getString("FirstQuestion")
                    val secondQuestion = questionObj.getJSONArray("SecondQuestionTitle")
                    // Rows are inflated without attaching on the IO thread and are attached only
                    // in Main coroutines, since addView must run on the UI thread.
                    val firstView = LayoutInflater.from(context).inflate(
                        R.layout.view_first_question,
                        binding.optionsLayout,
                        false
                    )
                    ViewCompat.requireViewById<TextView>(firstView, R.id.tvFirstTitle).text = firstTitle
                    launch(Dispatchers.Main) {
                        binding.optionsLayout.addView(firstView)
                    }

                    val size = secondQuestion.length()
                    for (secondIndex in 0 until size) {
                        val secondView = LayoutInflater.from(context).inflate(
                            R.layout.view_second_question,
                            binding.optionsLayout,
                            false
                        )
                        ViewCompat.requireViewById<TextView>(secondView, R.id.tvSecondTitle).text =
                            secondQuestion.get(secondIndex).toString()
                        // For options ["Yes","No"], the "No" row gets the tag QuestionBean(1,
                        // questionId, "No").
                        val answer = secondQuestion.getString(secondIndex)
                        secondView.tag = QuestionBean(secondIndex, questionId, answer)

                        launch(Dispatchers.Main) {
                            binding.optionsLayout.addView(secondView)
                        }
                        secondView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Taps that ClickGuard counts as too fast are ignored, so a quick
                                // double tap does not send the same answer twice.
                                if (ClickGuard.isFastClick(v)) {
                                    return
                                }
                                GlobalScope.launch(Dispatchers.Main) {
                                    val questionPair = secondView.tag as QuestionBean
                                    questionPair.id
                                    val index = questionPair.index
                                    // If createMessageStrategy returns null, nothing is sent and
                                    // nothing is submitted; the submission runs only inside the
                                    // block passed to sendText.
                                    ImCenter.createMessageStrategy(message.senderUserId)
                                        ?.sendText(questionPair.content) {
                                            // The server receives the question id and option
                                            // index, while the chat receives the option text.
                                            val answerBean = AnswerBean(
                                                questionPair.id,
                                                questionPair.index
                                            )
                                            RetrofitManager.request(
                                                UserSocialApi::class.java,
                                                { submitQuestion(answerBean) },
                                                reporterClass = ErrorReporter::class.java
                                            )
                                        }
                                    // Scrolling to the last adapter position brings the sent
                                    // answer into view; if itemView has no RecyclerView parent,
                                    // the cast throws and the exception is ignored.
                                    try {
                                        val parent = itemView.parent as RecyclerView
                                        parent.adapter?.apply {
                                            parent.smoothScrollToPosition(itemCount - 1)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }.viewLifecycleJob(v)
                            }
                        })
                    }
                }
            } catch (e: Exception) {
            }
        }
        return this
    }

    /**
     * Tag payload: index is the option's position in its question's array, id is the question id,
     * and content is the option text sent as chat.
     */
    data class QuestionBean(val index: Int, val id: Int, val content: String)

    override fun buildContent(content: FrameLayout) {
        /**
         * The frame's padding is removed and the question layout is attached to it; this sets
         * binding, which bindMessage needs.
         */
        content.setPadding(0, 0, 0, 0)
        binding = MessageListQuestionBinding.inflate(LayoutInflater.from(context), content, true)
    }
}
