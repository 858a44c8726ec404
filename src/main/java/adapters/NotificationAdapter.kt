/*
 * Lists the notifications that NotificationStore reports as visible for one locale, sorted with
 * NotificationDateDescComparator, and loads them once at construction with no reload method.
 * bindNotification shows the title and content and puts the notification in the row's tag. The
 * shared click listener reads that tag and opens the notification's url through IntentHelper.
 */
package adapters

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AnalyticsLogger
import app.billing.IntentHelper
import app.holder.NotificationViewHolder
import app.persistence.NotificationStore
import app.ui.binding.NotificationItemBinding
import org.valdator.bangla.taka.converter.model.Notification

class NotificationAdapter(
    private val activity: Activity,
    locale: String
) : RecyclerView.Adapter<NotificationViewHolder>() {

    private val notifications: MutableList<Notification> = mutableListOf()
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        AnalyticsLogger.logEvent("notification_selected")
        val notification = view.tag as Notification
        // TextUtils.isEmpty is true for null and for "", so a notification without a link logs the
        // analytics event and does nothing else.
        if (!TextUtils.isEmpty(notification.url)) {
            IntentHelper.openUrl(activity, notification.url)
        }
    }

    init {
        // The store result is sorted before copying, so row positions follow the comparator order
        // rather than the store order.
        notifications.addAll(
            NotificationStore.findVisibleByLocale(locale)
                .sortedWith(NotificationDateDescComparator())
                .toMutableList()
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        bindNotification(holder, position)
    }

    fun bindNotification(holder: NotificationViewHolder, position: Int) {
        val notification = notifications[position]
        holder.titleView.text = notification.title
        holder.contentView.text = notification.content

        val root = holder.binding.root
        root.tag = notification
        root.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }
}
