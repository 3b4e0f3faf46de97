package hf

// The markets news use cases (package news) under the names the all-news store imports.

typealias GetCachedNewsUseCase = news.GetCachedNewsUseCase

typealias GetFirstNewsUseCase = news.GetFirstNewsUseCase

typealias GetMoreNewsUseCase = news.GetMoreNewsUseCase
