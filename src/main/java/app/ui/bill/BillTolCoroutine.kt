package app.ui.bill

/** Requests the bill total for the current query type and the selected book. */
internal suspend fun loadBillTol(viewModel: BillViewModel, dateType: Int, dateStr: String) =
    viewModel.billApi.getBillTol(
        viewModel.uiState.value.queryType,
        dateType,
        dateStr,
        viewModel.uiState.value.selectedBook.id.ifEmpty { null }
    )

/** The same request for the bill list pages (AllBillViewModel). */
internal suspend fun loadBillTol(viewModel: AllBillViewModel, dateType: Int, dateStr: String) =
    viewModel.billApi.getBillTol(
        viewModel.uiStateFlow.value.queryType,
        dateType,
        dateStr,
        viewModel.uiStateFlow.value.selectedBook.id.ifEmpty { null }
    )
