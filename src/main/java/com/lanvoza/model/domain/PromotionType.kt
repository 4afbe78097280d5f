/*
 * Promotion kinds. The lower-case constant names are matched to JSON values as written.
 */
package com.lanvoza.model.domain

enum class PromotionType {
  normal,
  invitation
}
