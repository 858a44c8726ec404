/*
 * Builds the topic list once, when the adapter is constructed. It serves that list to a
 * RecyclerView as single-line text rows, binding each row by position and forwarding taps.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.HelpTopic
import org.valdator.bangla.taka.converter.fragment.HelpListFragment

/**
 * Help topics from the string arrays help_topic_titles and help_topic_gifs (the name of each
 * topic's animated drawable), one row per topic; a tap hands the topic to the listener.
 */
class HelpTopicAdapter(
    context: Context,
    private val listener: HelpListFragment.OnHelpTopicSelectedListener?
) : RecyclerView.Adapter<HelpTopicAdapter.TopicHolder>() {

    /**
     * zip pairs the two arrays by index and stops at the shorter one. For example, 5 titles and 4
     * gif names give 4 topics, and the fifth title is dropped.
     */
    private val topics: List<HelpTopic> =
        context.resources.getStringArray(R.array.help_topic_titles)
            .zip(context.resources.getStringArray(R.array.help_topic_gifs)) { title, gif -> HelpTopic(title, gif) }

    class TopicHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The root of simple_list_item_1 is a TextView, so the cast holds. attachToRoot is false
     * because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder =
        TopicHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val topic = topics[position]
        holder.textView.text = topic.topic
        /**
         * The click listener is set again on each bind, so a recycled row reports the topic it now
         * shows. With a null listener a tap does nothing.
         */
        holder.textView.setOnClickListener { listener?.onHelpTopicSelected(topic) }
    }

    override fun getItemCount(): Int = topics.size
}
