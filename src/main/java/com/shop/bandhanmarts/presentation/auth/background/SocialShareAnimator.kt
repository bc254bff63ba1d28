/*
 * Plays a timed overlay animation inside rootView: a tinted full-size overlay and status text, a
 * center avatar that fades and grows in, a ring of colored avatar nodes that fly out from the
 * center while bars trace their paths, and finally a red block that rises from the bottom with an
 * amount label. startAnimation is the entry point; it defers to a post on rootView until the view
 * has a size. startAnimationInternal then builds the static views and launches one coroutine on
 * the main dispatcher that orders the stages with delays. The isAnimating flag, shared by the
 * start path, the coroutine's finally block and stopAnimation, keeps a second run from starting
 * while one is active. stopAnimation cancels that coroutine and removes every child of rootView.
 */
package com.shop.bandhanmarts.presentation.auth.background

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.shop.bandhanmarts.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class SocialShareAnimator(private val context: Context, private val rootView: ViewGroup) {
    
    private val TAG = "SocialShareAnimator"
    /**
     * Main dispatcher, so the launched sequence touches views and starts animators on the UI
     * thread; stopAnimation cancels only the job launched here, not the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var animationJob: Job? = null
    /**
     * Set by both start paths and cleared in the coroutine's finally, in the setup catch and in
     * stopAnimation; while it is true, startAnimation returns at once.
     */
    private var isAnimating = false
    
    // 动画参数 - 每次按当前视图尺寸计算
    private val centerX get() = rootView.width / 2f
    private val centerY get() = rootView.height / 2f
    /**
     * Ring radius is 30% of the shorter side, so a 1080x1920 root gives 324 px.
     */
    private val maxRadius get() = Math.min(rootView.width, rootView.height) * 0.3f
    /**
     * Base side in pixels; createAvatarView multiplies it by its scale, giving 160 px for the
     * center avatar (2f) and 120 px for the ring nodes (1.5f).
     */
    private val avatarSize = 80 // 头像基础尺寸
    
    // 预定义的亮眼颜色
    private val brightColors = arrayOf(
        Color.rgb(255, 87, 87),  // 亮红色
        Color.rgb(255, 192, 0),  // 亮黄色
        Color.rgb(0, 176, 255),  // 亮蓝色
        Color.rgb(255, 128, 0),  // 亮橙色
        Color.rgb(138, 43, 226), // 亮紫色
        Color.rgb(50, 205, 50)   // 亮绿色
    )
    
    // 红包引用 - 用于协调动画
    private var redPacketView: View? = null
    
    fun startAnimation(userCount: Int = 6) {
        Log.d(TAG, "开始社交分享动画，视图宽度: ${rootView.width}, 高度: ${rootView.height}")
        
        if (isAnimating) {
            Log.d(TAG, "动画已在进行中，忽略请求")
            return
        }
        
        // A zero size means layout has not run yet, so the center and radius would all be 0; the
        // posted call runs the real start after layout.
        if (rootView.width == 0 || rootView.height == 0) {
            Log.d(TAG, "根视图尺寸为0，等待布局完成")
            // Set before posting, so a second call made before the layout pass is dropped.
            isAnimating = true
            rootView.post { startAnimationInternal(userCount) }
        } else {
            startAnimationInternal(userCount)
        }
    }
    
    private fun startAnimationInternal(userCount: Int) {
        isAnimating = true
        Log.d(TAG, "实际开始动画，中心点: ($centerX, $centerY), 最大半径: $maxRadius")
        
        // removeAllViews discards whatever rootView held before, so the container serves only this
        // animation.
        try {
            // 清除现有视图
            rootView.removeAllViews()
            
            // 添加背景遮罩，让用户知道动画正在进行
            val overlay = View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.primary))
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                alpha = 0.7f
            }
            rootView.addView(overlay)
            
            // 添加动画状态提示
            val statusText = TextView(context).apply {
                text = "裂变社交网络动画正在运行..."
                setTextColor(Color.WHITE)
                textSize = 16f
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Measuring with UNSPECIFIED yields measuredWidth before layout, so the text can
                // be centered on centerX immediately.
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                x = centerX - measuredWidth / 2f
                y = 50f
            }
            rootView.addView(statusText)
            
            // 创建中心用户头像
            val centerAvatar = createAvatarView(R.drawable.avatar_status_dot, centerX, centerY, 2f)
            rootView.addView(centerAvatar)
            
            // 开始动画
            animationJob = coroutineScope.launch {
                try {
                    Log.d(TAG, "执行中心头像动画")
                    // 中心头像出现动画
                    animateAvatarAppear(centerAvatar).start()
                    
                    delay(500)
                    
                    Log.d(TAG, "创建社交网络节点")
                    // 创建并动画社交网络节点
                    createSocialNetwork(userCount, centerX, centerY)
                    
                    Log.d(TAG, "创建红包元素")
                    // 创建红包并动画：红包从底层升起，文字后出现
                    createRedPacket()
                    
                    // 更新状态文本
                    statusText.text = "社交网络裂变完成，即将进入应用..."
                    
                    // 等待所有动画完成
                    delay(3000)
                    
                } catch (e: Exception) {
                    // This catch also receives the CancellationException thrown by delay when
                    // stopAnimation cancels the job; the finally block clears the flag on every
                    // exit.
                    Log.e(TAG, "动画执行出错: ${e.message}")
                    e.printStackTrace()
                } finally {
                    isAnimating = false
                }
            }
        } catch (e: Exception) {
            // Covers failures while the static views are built synchronously, before any coroutine
            // exists, so the flag is cleared here.
            Log.e(TAG, "启动动画时出错: ${e.message}")
            e.printStackTrace()
            isAnimating = false
        }
    }
    
    fun stopAnimation() {
        Log.d(TAG, "停止社交分享动画")
        // Cancelling stops the coroutine at its next suspension point; the flag is cleared here
        // directly rather than waiting for its finally block.
        animationJob?.cancel()
        isAnimating = false
        rootView.removeAllViews()
    }
    
    private suspend fun createSocialNetwork(count: Int, centerX: Float, centerY: Float): List<View> {
        val avatars = mutableListOf<View>()
        // With count 6 the step is 60°.
        val angleStep = 360f / count
        
        for (i in 0 until count) {
            try {
                // On a 1080x1920 root, node 1 ends near (540+324·cos60°, 960+324·sin60°) ≈ (702,
                // 1241); screen y grows downward, so rising angles move clockwise from the right.
                val angle = i * angleStep
                val radians = Math.toRadians(angle.toDouble())
                val endX = centerX + (maxRadius * cos(radians)).toFloat()
                val endY = centerY + (maxRadius * sin(radians)).toFloat()
                Log.d(TAG, "创建节点 $i, 位置: ($endX, $endY)")
                
                // 创建头像视图
                val avatar = createAvatarView(R.drawable.avatar_status_dot, centerX, centerY, 1.5f)
                
                // 为每个头像设置亮眼的背景色
                avatar.setBackgroundColor(getBrightColor(i))
                rootView.addView(avatar)
                avatars.add(avatar)
                
                // 创建路径动画
                val path = Path().apply {
                    moveTo(centerX, centerY)
                    lineTo(endX, endY)
                }
                
                // 头像沿路径移动
                animateAlongPath(avatar, path, 800, i * 100L).start()
                
                // 延迟一下再创建下一个
                delay(200)
                
                // 创建连接线动画
                animateConnectionLine(path, 300 + i * 100L)
            } catch (e: CancellationException) {
                // stopAnimation cancelled the run: no further node may be added to the cleared root.
                throw e
            } catch (e: Exception) {
                // A failure for one node is logged and the loop moves on, so fewer than count
                // nodes may appear.
                Log.e(TAG, "创建节点 $i 时出错: ${e.message}")
            }
        }
        
        return avatars
    }
    
    private fun createAvatarView(drawableRes: Int = R.drawable.avatar_status_dot, x: Float = 0f, y: Float = 0f, scale: Float = 1f): ImageView {
        return ImageView(context).apply {
            setImageResource(drawableRes)
            setBackgroundColor(Color.WHITE)
            val size = (avatarSize * scale).toInt()
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 0f // 初始透明
            // Subtracting half the scaled size puts the view's center, not its corner, at (x, y);
            // at scale 2 and (540, 960) the offsets are (460, 880).
            translationX = x - (avatarSize * scale) / 2f
            translationY = y - (avatarSize * scale) / 2f
        }
    }
    
    /**
     * Both animators are started together, and their start delays alone put the rise before the
     * label.
     */
    private fun createRedPacket() {
        // 红包升起后停留的位置
        val riseEndY = centerY + maxRadius * 0.5f
        // 创建红包容器视图 - 代表红包
        val redPacketContainer = View(context).apply {
            setBackgroundColor(Color.RED) // 红色背景代表红包
            val size = 120
            layoutParams = ViewGroup.LayoutParams(size, size + 30) // 稍微高一点代表红包口
            translationX = centerX - size / 2f
            translationY = rootView.height.toFloat() // 从底层开始
            alpha = 0f // 初始透明
        }
        rootView.addView(redPacketContainer)
        redPacketView = redPacketContainer
        
        // 创建红包内容文字
        val redPacketText = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textSize = 20f
            setTextColor(Color.WHITE)
            setShadowLayer(5f, 1f, 1f, Color.BLACK) // 添加阴影使文字更明显
            text = "\u20b988.88"
            alpha = 0f // 初始不可见
            
            // 计算红包文字位置 - 放在红包中心
            // The packet starts below the bottom edge, so the text goes where the rise ends it.
            translationX = redPacketContainer.translationX + redPacketContainer.layoutParams.width / 2f - 40f
            // With centerY 960 and maxRadius 324 the rise ends at 1122, so the label sits at y
            // 1177 and x centerX-40.
            translationY = riseEndY + redPacketContainer.layoutParams.height / 2f - 20f
        }
        rootView.addView(redPacketText)
        
        // 创建红包从底层升起动画
        val redPacketAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(redPacketContainer, View.TRANSLATION_Y, rootView.height.toFloat(), riseEndY),
                ObjectAnimator.ofFloat(redPacketContainer, View.ALPHA, 0f, 1f)
            )
            duration = 800
            startDelay = 1500 // 在所有头像动画完成后开始
            // AnticipateOvershoot first dips slightly below the start value, then passes riseEndY
            // before settling on it.
            interpolator = AnticipateOvershootInterpolator()
        }
        
        // 红包金额文字出现动画
        val textAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(redPacketText, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(redPacketText, View.SCALE_X, 0.5f, 1.2f),
                ObjectAnimator.ofFloat(redPacketText, View.SCALE_Y, 0.5f, 1.2f)
            )
            duration = 500
            // The 1500 ms delay plus the 800 ms rise equals 2300 ms, so the label appears as the
            // packet settles, ending at 1.2 times its natural size.
            startDelay = 2300 // 在红包到达位置后显示文字
            
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // 确保文字位置正确
                    redPacketText.translationX = redPacketText.translationX
                    redPacketText.translationY = redPacketText.translationY
                }
            })
        }
        
        // 启动动画
        redPacketAnimator.start()
        textAnimator.start()
    }
    
    /**
     * Returns an unstarted set for the caller to start; fading from 0 matches the alpha that
     * createAvatarView sets.
     */
    private fun animateAvatarAppear(view: View): AnimatorSet {
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f)
            )
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }
    }
    
    /**
     * The returned set is unstarted; its startDelay holds the inner animator back by delay ms.
     */
    private fun animateAlongPath(view: View, path: Path, duration: Long, delay: Long): AnimatorSet {
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length
        
        // 创建一个数组来存储路径上的x和y坐标
        val pos = FloatArray(2)
        
        // 创建属性动画
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // The eased fraction becomes a distance along the path, so the node speeds away
                // from the center and slows into its ring position; subtracting half the view size
                // keeps it centered on that point.
                pathMeasure.getPosTan(pathLength * fraction, pos, null)
                view.translationX = pos[0] - view.width / 2
                view.translationY = pos[1] - view.height / 2
                
                // 同时改变透明度，开始时完全透明，到达目标后完全不透明
                if (fraction < 0.2f) {
                    // Alpha is written only while the fraction is below 0.2; a fraction of 0.1
                    // gives alpha 0.5.
                    view.alpha = fraction * 5 // 0.2之前逐渐可见
                }
            }
        }
        
        // 添加到集合中并设置延迟
        return AnimatorSet().apply {
            play(animator)
            startDelay = delay
        }
    }
    
    /**
     * Moves a 4x100 px bar along the path for 800 ms after delay ms and turns it to the path's
     * tangent. On a straight segment the tangent is constant, so for a node at 60° the rotation
     * stays at 60°.
     */
    private fun animateConnectionLine(path: Path, delay: Long) {
        // 创建线条视图
        val line = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.tab_highlight))
            alpha = 0f
            layoutParams = ViewGroup.LayoutParams(4, 100) // 宽4像素，高100像素
        }
        rootView.addView(line)
        
        // 路径测量
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length
        val pos = FloatArray(2)
        val tan = FloatArray(2)
        
        // 创建动画
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            startDelay = delay
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                pathMeasure.getPosTan(pathLength * fraction, pos, tan)
                
                // 设置线条位置和旋转
                line.translationX = pos[0] - line.width / 2
                line.translationY = pos[1] - line.height / 2
                line.rotation = Math.toDegrees(atan2(tan[1].toDouble(), tan[0].toDouble())).toFloat()
                
                // 设置线条缩放，从0到1随着动画进度变化
                line.scaleX = fraction
                
                // 设置透明度
                line.alpha = fraction
            }
        }
        animator.start()
    }
    
    // 获取亮眼的背景色
    private fun getBrightColor(index: Int): Int {
        // The modulo wraps indices past the six entries, so index 7 reuses entry 1.
        return brightColors[index % brightColors.size]
    }
}
