/*
 * Draws a drifting, softly pulsing field of 50 colored circles as a background view.
 * createParticles builds the particles from the current size on every size change. On each tick of
 * an endless ValueAnimator, updateParticles moves and fades them and invalidate triggers onDraw to
 * paint them. The animator runs from window attach to detach, and pauseAnimation and
 * resumeAnimation let a host freeze it in between. Until the view has a nonzero size, both
 * creation and updates do nothing.
 */
package com.shop.bandhanmarts.presentation.auth.background

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import java.util.Random

/**
 * 粒子动画背景视图
 */
class ParticleAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 粒子实体类
    data class Particle(
        var x: Float,
        var y: Float,
        val radius: Float,
        val speedX: Float,
        val speedY: Float,
        var angle: Float,
        val color: Int,
        var alpha: Int,
        var alphaIncreasing: Boolean = random.nextBoolean()
    ) {
        /**
         * This shared generator only picks each particle's initial fade direction; the view's own
         * random drives everything else.
         */
        companion object {
            private val random = Random()
        }
    }

    // 配置参数
    private val particleCount = 50             // 粒子数量
    private val particles = mutableListOf<Particle>()
    private val colors = listOf(
        android.graphics.Color.parseColor("#53604f"), // 主色
        android.graphics.Color.parseColor("#6A7D65"),  // 浅绿色
        android.graphics.Color.parseColor("#7B9173"),  // 更浅的绿色
        android.graphics.Color.parseColor("#3A4439")   // 深绿色
    )
    private val random = Random()

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // 动画
    private var animator: ValueAnimator? = null

    init {
        if (isInEditMode) {
            // 在编辑器中预览时创建粒子
            createParticles()
        }
    }

    /**
     * startAnimation cancels any previous animator first, so a repeated attach never leaves two
     * loops running.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * A resize throws away every particle, with its position and fade state, and scatters a new
     * set.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        createParticles()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制所有粒子
        for (particle in particles) {
            paint.color = particle.color
            // Alpha is set after color because assigning color also overwrites the paint's alpha
            // with that color's own.
            paint.alpha = particle.alpha
            
            // 添加轻微的阴影，增强层次感
            paint.setShadowLayer(particle.radius * 0.5f, 0f, 2f, Color.argb(50, 0, 0, 0))
            
            canvas.drawCircle(particle.x, particle.y, particle.radius, paint)
            
            // 清除阴影效果，避免影响其他绘制
            paint.clearShadowLayer()
        }
    }

    /**
     * 创建并初始化所有粒子
     */
    private fun createParticles() {
        particles.clear()

        val width = width.toFloat()
        val height = height.toFloat()

        // Before layout the size is 0, so no particles exist until onSizeChanged supplies a real
        // size.
        if (width <= 0 || height <= 0) return

        for (i in 0 until particleCount) {
            val radius = random.nextFloat() * 12f + 3f // 3-15之间的随机半径
            // With a radius of 3 to 15, x falls in [radius, width − radius), which keeps the whole
            // circle on screen whenever the width exceeds its diameter.
            val x = random.nextFloat() * (width - 2 * radius) + radius
            val y = random.nextFloat() * (height - 2 * radius) + radius

            // 随机移动方向和速度
            val speedX = (random.nextFloat() - 0.5f) * 1.5f
            // Each base speed lies in [−0.75, 0.75) pixels per tick.
            val speedY = (random.nextFloat() - 0.5f) * 1.5f
            val angle = random.nextFloat() * 360f // 初始角度

            // 随机颜色和透明度
            val color = colors[random.nextInt(colors.size)]
            // Truncation gives 50 to 149, inside the 50–150 clamp used while fading.
            val alpha = (random.nextFloat() * 100 + 50).toInt() // 50-150之间的透明度

            particles.add(
                Particle(
                    x, y, radius,
                    speedX, speedY, angle,
                    color, alpha
                )
            )
        }
    }

    /**
     * 开始动画
     */
    private fun startAnimation() {
        stopAnimation()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The listener fires once per animation frame, not once per 16 ms repeat, so drift
            // speed follows the display's frame rate.
            duration = 16L  // 约60fps
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateParticles()
                invalidate()
            }
            start()
        }
    }

    /**
     * 停止动画
     */
    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * 更新所有粒子位置和状态
     */
    private fun updateParticles() {
        val width = width.toFloat()
        val height = height.toFloat()

        if (width <= 0 || height <= 0) return

        for (particle in particles) {
            // 更新角度，轻微旋转效果
            particle.angle += 1f
            
            // 计算当前速度，加入轻微正弦摆动效果
            val rad = Math.toRadians(particle.angle.toDouble())
            val offsetX = Math.sin(rad).toFloat() * 0.5f
            val offsetY = Math.cos(rad).toFloat() * 0.3f
            
            // 更新位置
            particle.x += particle.speedX + offsetX
            // Screen y grows downward, so the −0.5 pushes particles upward. With speedY 0.2 at
            // angle 0, dy is 0.2 − 0.5 + 0.3 = 0.
            particle.y += particle.speedY - 0.5f + offsetY // 整体向上漂浮趋势
            
            // 边界处理，无缝循环
            if (particle.x < -particle.radius) {
                // Once fully past an edge, a particle reappears just beyond the opposite edge and
                // slides back in. For example, with width 1080 and radius 10, x = −10.5 becomes
                // 1090. The else-if chain wraps at most one edge per tick.
                particle.x = width + particle.radius
            } else if (particle.x > width + particle.radius) {
                particle.x = -particle.radius
            } else if (particle.y < -particle.radius) {
                particle.y = height + particle.radius
            } else if (particle.y > height + particle.radius) {
                particle.y = -particle.radius
            }
            
            // 更新透明度，创造呼吸效果
            if (random.nextFloat() < 0.01f) { // 1%概率改变透明度变化方向
                // A flip has a 1% chance each tick and alpha moves by 1 per tick, so a run between
                // flips averages about 100 steps before the 50–150 clamp holds it.
                particle.alphaIncreasing = !particle.alphaIncreasing
            }
            
            if (particle.alphaIncreasing) {
                particle.alpha = (particle.alpha + 1).coerceAtMost(150)
            } else {
                particle.alpha = (particle.alpha - 1).coerceAtLeast(50)
            }
        }
    }

    /**
     * 暂停粒子动画
     */
    fun pauseAnimation() {
        // animator is null before the first attach and after detach, so pause and resume do
        // nothing then.
        animator?.pause()
    }

    /**
     * 恢复粒子动画
     */
    fun resumeAnimation() {
        animator?.resume()
    }
}
