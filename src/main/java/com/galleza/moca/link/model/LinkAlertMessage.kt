/*
 * Alert message whose type and Chinese notice content are fixed.
 */
package com.galleza.moca.link.model

class LinkAlertMessage : LinkMessage("common.alert", content = """为了维护良好的绿色交友平台，严禁挑逗、性暗示、色情等言论，涉及有偿、红包转其他平台等话题，禁止讨论国家政治及军事的话题，如有涉嫌违规，将会按情节严重程度做封号处理""")
