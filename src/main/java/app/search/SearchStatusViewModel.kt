package app.search

/**
 * The search screen's name for its view model (SearchServiceActivity); the one definition is SearchServiceViewModel.
 */
typealias SearchStatusViewModel = SearchServiceViewModel
