package com.galleza.moca.message.intimacy

import app.date.DateFormatter

// Lazy initializer for the fragment's formatter
internal val formatterInitializer: () -> DateFormatter = { DateFormatter }
