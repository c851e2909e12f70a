/*
 * Tells message senders apart with exactly two values, USER and AGENT.
 */
package com.valnoto.monkeyai.data.remote

enum class MessageType {
    USER, AGENT
}
