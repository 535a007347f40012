package com.galleza.svgaplayer.util
