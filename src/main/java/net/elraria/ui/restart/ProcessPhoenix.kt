package net.elraria.ui.restart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process

/**
 * Restarts the app: triggerRebirth starts this activity in its own process (the manifest declares
 * it with android:process=":phoenix"), ends the app's process, and this activity then ends the old
 * process if it still runs, starts the app's launcher activity and ends its own process.
 */
class ProcessPhoenix : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mainProcessPid = intent.getIntExtra(KEY_MAIN_PROCESS_PID, -1)
        if (mainProcessPid != -1) Process.killProcess(mainProcessPid)

        intent.getParcelableExtra<Intent>(KEY_RESTART_INTENT)?.let { startActivity(it) }
        finish()
        Process.killProcess(Process.myPid())
    }

    companion object {
        private const val KEY_RESTART_INTENT = "phoenix_restart_intent"
        private const val KEY_MAIN_PROCESS_PID = "phoenix_main_process_pid"

        fun triggerRebirth(context: Context) {
            val restartIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            val phoenixIntent = Intent(context, ProcessPhoenix::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(KEY_RESTART_INTENT, restartIntent)
                .putExtra(KEY_MAIN_PROCESS_PID, Process.myPid())
            context.startActivity(phoenixIntent)

            if (context is Activity) context.finish()
            Process.killProcess(Process.myPid())
        }
    }
}
