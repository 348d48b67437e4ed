package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kl.services_login.R
import records.AccountInfo
import util.AccountNameFormatter

/** The saved Google/Facebook logins: each row shows the provider's icon and the account's name. */
class AccountListAdapter : RecyclerView.Adapter<AccountListAdapter.Holder>() {
    private var accounts: List<AccountInfo> = emptyList()
    private var listener: AccountItemListener? = null

    fun setAccounts(accounts: List<AccountInfo>) {
        this.accounts = accounts
        notifyDataSetChanged()
    }

    fun setListener(listener: AccountItemListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = accounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_login_account, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = accounts[position]
        val google = account.googleInfo
        if (google != null) {
            holder.icon.setImageResource(R.drawable.login_icon_gmail)
            holder.name.text = AccountNameFormatter.format(google.displayName ?: google.email ?: "")
        } else {
            holder.icon.setImageResource(R.drawable.login_icon_fb)
            val facebook = account.facebookInfo
            holder.name.text = AccountNameFormatter.format(facebook?.name ?: facebook?.email ?: "")
        }
        holder.itemView.setOnClickListener { listener?.onAccountItemClick(it, holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivAccountIcon)
        val name: TextView = view.findViewById(R.id.tvAccountName)
    }
}
