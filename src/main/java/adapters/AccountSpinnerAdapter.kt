/*
 * Supplies account rows for a spinner from a list whose elements getView casts to DBUser, so any
 * other element type throws ClassCastException when shown. Each row shows the user's name, except
 * the user with id 0, which shows the default account name string. Item ids are just positions.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.dao.DBUser


class AccountSpinnerAdapter(private val context: Context, private val accounts: List<*>) : BaseAdapter() {
    override fun getCount(): Int = accounts.size
    override fun getItem(position: Int): Any? = accounts[position]
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A row is inflated only when no view is offered for reuse. Its TitleHolder is kept in the
     * view's tag, so reused views skip findViewById.
     */
    override fun getView(position: Int, convertView1: View?, parent: ViewGroup): View? {
        var convertView = convertView1
        val viewHolder = TitleHolder()
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.spinner_item_account, null)
            viewHolder.titleView = convertView.findViewById(R.id.title)
            convertView.tag = viewHolder
        }
        val holder = convertView.tag as TitleHolder
        val id = (accounts[position] as DBUser).id
        // A null id falls to the else branch and shows the name.
        if (id != null && id == 0L) {
            holder.titleView!!.text = context.getString(R.string.default_account_name)
        } else {
            holder.titleView!!.text = (accounts[position] as DBUser).name
        }
        return convertView
    }
}
