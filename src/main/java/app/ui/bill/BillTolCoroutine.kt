package app.ui.bill

/** Requests the bill total for the current query type and the selected book. */
internal suspend fun loadBillTol(viewModel: BillViewModel, year: Int, tag: String) =
    viewModel.billApi.getBillTol(
        viewModel.uiState.value.queryType,
        year,
        tag,
        viewModel.uiState.value.selectedBook.id.ifEmpty { null }
    )

/** The same request for the bill list pages (AllBillViewModel). */
internal suspend fun loadBillTol(viewModel: AllBillViewModel, year: Int, tag: String) =
    viewModel.billApi.getBillTol(
        viewModel.uiStateFlow.value.queryType,
        year,
        tag,
        viewModel.uiStateFlow.value.selectedBook.id.ifEmpty { null }
    )
