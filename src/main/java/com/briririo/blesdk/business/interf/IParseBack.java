package com.briririo.blesdk.business.interf;

/**
 * Receives a parser's result: err 0 when it parsed, resp the result.
 */
public interface IParseBack {
    void parseResp(int err, Object resp);
}
