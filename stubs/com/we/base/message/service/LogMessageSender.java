// Stand-in for the message broker, which cannot be had here: it writes each message with its topic to the log.
package com.we.base.message.service;

import com.we.base.message.dto.MessageDto;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class LogMessageSender implements IMessageSender {

    @Override
    public void send(String topic, MessageDto<?> message) {
        log.info("{}: {}", topic, message);
    }
}
