package app.ui.bill

/** Requests the bill total for the current query type and the selected book. */
internal suspend fun loadBillTol(viewModel: BillViewModel, year: Int, tag: String) =
    viewModel.billApi.getBillTol(
        viewModel.uiState.value.queryType,
        year,
        tag,
        viewModel.uiState.value.selectedBook.id.ifEmpty { null }
    )
