package app.gamelist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import base.BaseActivity

/**
 * The game list: the games the server lists, each opening its game page when tapped.
 */
class GameListActivity : BaseActivity() {

    private val viewModel: GameListViewModel by lazy {
        ViewModelProvider(this)[GameListViewModel::class.java]
    }

    override fun onSaveState(savedInstanceState: Bundle) {}

    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_game_list)
        val adapter = GameListAdapter { _, game ->
            if (!game.gameUrl.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(game.gameUrl)))
        }
        findViewById<RecyclerView>(R.id.rvGames).apply {
            layoutManager = LinearLayoutManager(this@GameListActivity)
            this.adapter = adapter
        }
        viewModel.exposedLoadingState.observe(this) {
            adapter.replaceGames(viewModel.games)
            adapter.notifyDataSetChanged()
        }
        viewModel.initialize(this)
        viewModel.loadGames()
    }
}
