package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui2.NewAccountBookContent
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber
import java.io.IOException

/** The create-account-book page ("createBook"); source form of the decompiled SearchScreen.java. */
object SearchScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showSearchContent(navController: NavHostController) {
        val templates = remember { mutableStateOf<List<Book>>(emptyList()) }
        val shownTemplate = remember { mutableStateOf<Book?>(null) }
        val gridTemplate = remember { mutableStateOf<Book?>(null) }
        val chosenTemplate = remember { mutableStateOf<Book?>(null) }
        val focusRequester = remember { FocusRequester() }
        val bookName = remember { mutableStateOf("") }
        val showTemplateSheet = remember { mutableStateOf(false) }
        // Loads the templates once; the first one is preselected, then the name field takes focus.
        LaunchedEffect(Unit) {
            val response = try {
                RetrofitManger.billApi.getBookTemplateList()
            } catch (e: IOException) {
                Timber.e(e, "request failed")
                null
            }
            if (response != null && response.isSuccessful && response.body() != null) {
                templates.value = response.body()!!.data ?: emptyList()
                val first = templates.value.firstOrNull()
                shownTemplate.value = first
                gridTemplate.value = first
                chosenTemplate.value = first
            } else {
                Timber.e("response: ${response?.message()}")
            }
            focusRequester.requestFocus()
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("添加账本") },
                    navigationIcon = {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回",
                            modifier = Modifier.padding(16.dp).clickable { navController.popBackStack() }
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.onPrimary)
                )
            }
        ) { padding ->
            NewAccountBookContent(
                navController, focusRequester, bookName, shownTemplate, showTemplateSheet, gridTemplate,
                chosenTemplate, templates, padding
            )
        }
    }
}
