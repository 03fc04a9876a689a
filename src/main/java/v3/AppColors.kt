package v3

typealias AppColors = app.theme.AppColors
