package com.elredex.domain.model.user

// States of the user's profile as the server reports them (mapped from the GraphQL user).

enum class VerificationUserStatus { NOT_VERIFIED, PENDING, PROCESSING, COMPLETED, CANCELED, EXPIRED, UNKNOWN }

enum class VerificationFlowType { MANDATORY, NOT_REQUIRED }

enum class UserRole { TRADER, IB, CPA, UNKNOWN }

enum class UserAvatarStatus { NOT_SET, PENDING, ACTIVE, DECLINED }

enum class StatusGracePeriod { UP, ACTIVE, PENDING, STOPPED, EXPIRED, CLOSED, BLOCKED, UNKNOWN }

enum class SendConfirmationCodeVia { EMAIL, SMS }
