package com.talrorex.smart.free.page
