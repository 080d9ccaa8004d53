/*
 * Bundles many small no-argument actions into one function object: the constructor stores a target
 * and a case index, and each invoke call casts the target to the type that case expects and runs
 * that one action. Most cases are one-liners that toggle or clear state, close or finish
 * something, build an object or hand back the target, and a few call invoke on another function
 * object and cast its result. Case 9 decodes an image in two passes over a peeked buffered stream,
 * reading bounds and EXIF orientation first and then sampling, scaling, rotating and flipping.
 * Case 24 searches a node tree for a focus target and requests focus. A target of the wrong type
 * makes the cast throw ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import androidx.health.platform.client.error.ErrorStatus
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.views.directStore.CommonDirectStoreActivityNoBinding
import com.solrilin.fitbitandroid.ui.history.heartrate.views.HistoryHeartRateFragment
import com.solrilin.fitbitandroid.ui.history.sleep.HistorySleepFragment
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterChoosePortionBottomSheet
import java.io.File
import okio.BufferedSource
import okio.Okio
import okio.Source
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min

@Suppress("DEPRECATION")
class MultiCaseLambda(val target: Any, val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {

	override
	fun invoke(): Any? {
		// Holds the result flag shared by the two long cases: in case 9 it marks a sampled or
		// scaled decode, and in case 24 it holds the outcome of the focus request.
		var cm = false

		when (caseIndex) {
			0 -> {
				(target as KeyboardInteractionNode).onClick()
				// Returns true after the click, so a caller can treat the event as handled.
				return true
			}

			1 -> {
				ResourceUtils.closeFinally(
					(target as ResourceHolder).resource,
					null
				)
				return Unit
			}

			2 -> {
				with(
					(target as ToggleHolder).state as MutableStateCell
				) {
					// Flips the stored Boolean; a non-Boolean value would fail the cast.
					value = !(value as Boolean)
				}
				return Unit
			}

			3 -> {
				with(target as PendingHolder) {
					pending = null
				}
				return Unit
			}

			4 -> {
				return ((target as OnboardingFlowHolder).stepState as MutableStateCell).value as OnboardingStep
			}

			5 -> {
				(target as ActionButtonView).setEnabled(true)
				return Unit
			}

			6 -> {
				(target as DirectStoreBaseActivity).finish()
				return Unit
			}

			7 -> {
				return BaseSharePreference((target as AnalyticsTracker).application)
			}

			8 -> {
				// Returns the target itself, cast to StateHolder, so a caller that only has the
				// function gets the holder back lazily.
				return target as StateHolder
			}

			9 -> {
				with(target as SourceRequest) {
					var imageSource: Source
					val options = BitmapFactory.Options()
					val fetchOptions = decodeOptions
					val source = imageData
					// The opened source is wrapped before buffering so that read failures land in
					// the wrapper, whose exception field is checked after each decode pass.
					imageSource = source.openSource() as Source
					val delegateBufferedSource = PeekingSource(imageSource)
					imageSource = delegateBufferedSource
					val realBufferedSource = Okio.buffer(imageSource)

					// The first pass only fills outWidth, outHeight, outMimeType and outConfig;
					// peek() leaves the buffered bytes unread, so the later full decode starts
					// again from the beginning.
					options.inJustDecodeBounds = true
					BitmapFactory.decodeStream(realBufferedSource.peek().inputStream(), null, options)
					// Any exception held by the wrapper is rethrown here, so a read error is
					// raised as that exception rather than as an empty bounds result.
					val exception = delegateBufferedSource.exception as Exception?
					if (exception != null) {
						throw exception
					}
					val outMimeType = options.outMimeType
					options.inJustDecodeBounds = false

					val paint = ImagePaints.defaultPaint

					val exifOrientationPolicy = 2
					// Two of the outcomes read EXIF, and one of those reads it only when the MIME
					// type was detected and is in SupportedMime.types; any other outcome throws.
					val exifInfo = when (BitUtils.enumOrdinal(exifOrientationPolicy)) {
						0 -> ExifInfo.DEFAULT
						1 -> {
							// Only read EXIF data for MIME types in the supported set.
							if (outMimeType == null || !SupportedMime.types.contains(outMimeType)) ExifInfo.DEFAULT
							else readExif(realBufferedSource)
						}
						2 -> {
							readExif(realBufferedSource)
						}
						else -> {
							throw UnknownEnumException(0)
						}
					}
					val rotation = exifInfo.rotation
					val flip = exifInfo.flip

					val exception2 = delegateBufferedSource.exception as Exception?
					if (exception2 != null) {
						throw exception2
					}

					options.inMutable = false

					// Configure the decode options.
					val colorSpace = fetchOptions.colorSpace
					val context = fetchOptions.context
					val scale = fetchOptions.scale
					if (colorSpace != null) options.inPreferredColorSpace = colorSpace
					options.inPremultiplied = fetchOptions.premultipliedAlpha
					var config = fetchOptions.config
					// Flip and rotation are later drawn through a software Canvas, which cannot
					// draw a HARDWARE bitmap, so a null or HARDWARE config becomes ARGB_8888.
					if (flip || rotation > 0) {
						if (config == null || config == Bitmap.Config.HARDWARE) {
							config = Bitmap.Config.ARGB_8888
						}
					}
					// RGB_565 drops the alpha channel, so it is chosen only for JPEG sources and
					// only when the options allow it.
					if (fetchOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
						options.outMimeType == "image/jpeg"
					) {
						config = Bitmap.Config.RGB_565
					}
					options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 &&
						config != Bitmap.Config.HARDWARE
					) {
						Bitmap.Config.RGBA_F16 // Keep RGBA_F16 if the source image uses it.
					} else {
						config
					}
					var inSampleSize = 1.0
					val metadata = source.metadata()
					// A source whose metadata carries a density, decoded at the original size, is
					// scaled by the platform from that density to the display density instead of
					// by the sample size worked out below.
					if (metadata is DensityRequest && scale == Transformations.ORIGINAL) {
						options.inSampleSize = 1
						options.inScaled = true
						options.inDensity = metadata.density
						options.inTargetDensity = context.resources.displayMetrics.densityDpi
					} else {
						val outWidth = options.outWidth
						// When the bounds pass found no positive size, decoding goes ahead at full
						// size with no scaling.
						if (outWidth > 0) {
							val outHeight = options.outHeight
							if (outHeight > 0) {
								// Swap the dimensions when the image is rotated by a quarter turn.
								val srcWidth = if (rotation == 90 || rotation == 270) outHeight else outWidth
								val srcHeight = if (rotation == 90 || rotation == 270) outWidth else outHeight
								val precision = fetchOptions.precision
								val dstWidth = if (scale == Transformations.ORIGINAL) srcWidth
								else DimensionUtils.toPx(scale.width, precision)
								val dstHeight = if (scale == Transformations.ORIGINAL) srcHeight
								else DimensionUtils.toPx(scale.height, precision)
								// Adjust the sample size by a power of 2 to reduce the bitmap's memory size.
								val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
								val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
								var sampleSize = when (BitUtils.enumOrdinal(precision)) {
									0 -> min(widthSampleSize, heightSampleSize)
									1 -> max(widthSampleSize, heightSampleSize)
									else -> throw UnknownEnumException(0)
								}
								if (sampleSize < 1) {
									sampleSize = 1
								}
								options.inSampleSize = sampleSize
								// Scale the image up/down to fit the destination's pixel size.
								val scaleX: Double = dstWidth / (srcWidth / sampleSize.toDouble())
								val scaleY: Double = dstHeight / (srcHeight / sampleSize.toDouble())
								inSampleSize = when (BitUtils.enumOrdinal(precision)) {
									0 -> max(scaleX, scaleY)
									1 -> min(scaleX, scaleY)
									else -> throw UnknownEnumException(0)
								}
								// With allowInexactSize, any upscale is dropped, so the decoded
								// image is never enlarged past its sampled size.
								if (fetchOptions.allowInexactSize && inSampleSize > 1.0) {
									inSampleSize = 1.0
								}
								options.inScaled = inSampleSize != 1.0
								if (options.inScaled) {
									// BitmapFactory scales by inTargetDensity/inDensity, and
									// putting Int.MAX_VALUE on one side keeps the ratio precise.
									// For a factor of 0.667, inDensity is Int.MAX_VALUE and
									// inTargetDensity is round(Int.MAX_VALUE*0.667).
									if (inSampleSize > 1.0) {
										options.inDensity = MathUtils.roundToInt(Int.MAX_VALUE / inSampleSize)
										options.inTargetDensity = Int.MAX_VALUE
									} else {
										options.inDensity = Int.MAX_VALUE
										options.inTargetDensity = MathUtils.roundToInt(Int.MAX_VALUE * inSampleSize)
									}
								}
							} else {
								options.inSampleSize = 1
								options.inScaled = false
							}
						} else {
							options.inSampleSize = 1
							options.inScaled = false
						}
					}

					// Decode the bitmap.
					val bitmap: Bitmap?
					bitmap = realBufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }

					val exception4 = delegateBufferedSource.exception as Exception?
					if (exception4 != null) {
						throw exception4
					}

					// A null result with no recorded read error means the bytes could not be
					// decoded as an image.
					if (bitmap == null) {
						throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
					} else {
						// Match the bitmap's density to the display.
						bitmap.density = context.resources.displayMetrics.densityDpi
					}
					var resultBitmap: Bitmap = bitmap
					if (flip || rotation > 0) {
						// Apply any necessary rotation/flipping via a matrix.
						val matrix = Matrix()
						// Create a matrix transformation about the center of the bitmap.
						val px = bitmap.width.toFloat() / 2
						val py = bitmap.height.toFloat() / 2
						// Flip the bitmap around the y axis.
						if (flip) matrix.postScale(-1f, 1f, px, py)
						// Rotate the bitmap.
						if (rotation > 0) matrix.postRotate(rotation.toFloat(), px, py)
						// Translate the bitmap to the origin.
						with(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())) {
							matrix.mapRect(this)
							// Example: a 200x100 bitmap rotated 90 degrees about (100,50) maps to
							// a box with left 50 and top -50, so a translate of (-50,50) moves it
							// to the origin of a 100x200 output.
							if (left != 0f || top != 0f) matrix.postTranslate(-left, -top)
							// Create a bitmap that includes all pixels of the image after the transformations applied.
							val outWidth: Int
							val outHeight: Int
							if (rotation == 90 || rotation == 270) {
								outWidth = bitmap.height
								outHeight = bitmap.width
							} else {
								outWidth = bitmap.width
								outHeight = bitmap.height
							}
							// Draw the bitmap.
							val rotatedBitmap = Bitmap.createBitmap(
								outWidth,
								outHeight,
								bitmap.config ?: Bitmap.Config.ARGB_8888
							)
							Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, paint)
							// The source bitmap is recycled once it has been drawn into the new
							// one, so only the transformed copy stays alive.
							bitmap.recycle()
							resultBitmap = rotatedBitmap
						}
					}
					// The second DecodedImage argument is true when the decode was subsampled or
					// density-scaled.
					cm = options.inSampleSize > 1 || options.inScaled
					return DecodedImage(BitmapDrawable(context.resources, resultBitmap), cm)
				}
			}

			10 -> {
				with(target as CachedDrawNode) {
					var cache = pendingJob
					// The Cancellable is created on first use and kept in pendingJob, so later
					// calls return the same instance.
					if (cache == null) {
						cache = Cancellable()
						pendingJob = cache
					}
					// The cache is reset only when it has no graphics context, and that reset
					// happens before the owner's context is attached, so an instance that already
					// has a context is returned unchanged.
					if (cache.graphicsContext == null) {
						val graphicsContext = (UiHelpers.requireOwner(this) as ComposeOwner).graphicsContext
						cache.reset()
						cache.graphicsContext = graphicsContext
					}
					return cache
				}
			}

			11 -> {
				with(target as WorkScheduler) {
					val workDatabase = database
					val runnable = WorkRunnable(23, workDatabase, this)
					// A TaskDispatcher wrapping the runnable is handed to the database's r method,
					// and then configuration, the database and the schedulers go to
					// WorkerCleanup.cleanUp, in that order.
					workDatabase.r(TaskDispatcher(runnable, 18))
					WorkerCleanup.cleanUp(
						configuration,
						workDatabase,
						schedulers
					)
					return Unit
				}
			}

			12 -> {
				with(target as CallbackHolder) {
					// The callback is optional; true is returned whether or not one was set.
					onDismiss?.invoke()
				}
				return true
			}

			13 -> {
				return BaseSharePreference(
					target as CommonDirectStoreActivityNoBinding
				)
			}

			14 -> {
				with(target as StateHolder2) {
					(stateCell as MutableStateCell).value = DefaultState.INSTANCE
				}
				return Unit
			}

			15 -> {
				return (target as ValueProvider<*>).provide()
			}

			16 -> {
				return ProgressAnimator(target as AnimationTarget, 0.0f)
			}

			17 -> {
				return (target as DashBoardActivityLookup).invoke() as StoreOwner
			}

			18 -> {
				// Reads the third element, so a list with fewer than three items throws
				// IndexOutOfBoundsException.
				return (target as List<*>)[2] as Int
			}

			19 -> {
				return target as DialogWaterChoosePortionBottomSheet
			}

			20 -> {
				// Chains to another instance and casts its result, so the inner lambda's target
				// decides which StoreOwner comes back.
				return (target as MultiCaseLambda).invoke() as StoreOwner
			}

			21 -> {
				val builder = ErrorProto.newBuilder()
				with(target as ErrorStatus) {
					val code = b
					// copyOnWrite runs before each setter so the builder mutates its own instance;
					// the code is always set, and the message only when c is not null.
					builder.copyOnWrite()
					ErrorProto.setCode(builder.instance as ErrorProto, code)
					c?.let {
						builder.copyOnWrite()
						ErrorProto.setMessage(builder.instance as ErrorProto, it)
					}
				}
				return builder.build() as ErrorProto
			}

			22 -> {
				with(target as File) {
					// The entry keyed by the file's absolute path is removed while holding
					// FileCache.lock, so removals are serialized with other code that takes the
					// same lock.
					synchronized(FileCache.lock) {
						FileCache.cache.remove(absolutePath)
					}
				}
				return Unit
			}

			23 -> {
				with(target as FocusNode) {
					refresh()
				}
				return Unit
			}

			24 -> {
				val root: UiNode = target as PaywallController
				val onFound = FocusLambdas.DEFAULT
				// The search first walks the root node and its delegates; only when that yields no
				// FocusNode does it fall back to the child search in the null branch.
				var current: UiNode? = root.node
				var stack: NodeVector? = null
				while (true) {
					if (current == null) {
						// No focus target on the node itself; search its children.
						if (!root.node.isAttached) {
							Checks.fail("visitChildren called on an unattached node")
						}
						// Nodes to visit are kept on a stack of branches; a branch whose
						// aggregateChildKindSet lacks the 0x400 bit has only its children pushed,
						// and is not examined itself.
						val branches = NodeVector(arrayOfNulls<UiNode>(16))
						val self = root.node
						val firstChild = self.child
						if (firstChild == null) {
							UiHelpers.addChildrenOf(branches, self)
						} else {
							branches.add(firstChild)
						}
						branchLoop@ while (true) {
							var size = branches.size
							if (size == 0) {
								break
							}
							size--
							val removed = branches.removeAt(size) as UiNode
							if ((removed.aggregateChildKindSet and 0x400) == 0) {
								UiHelpers.addChildrenOf(branches, removed)
								continue
							}
							var branch: UiNode? = removed
							chainLoop@ while (true) {
								if (branch == null) {
									continue@branchLoop
								}
								// Within a chain, the first node carrying the 0x400 bit is
								// searched through its delegates. If none of them is a FocusNode,
								// the search moves to the next branch without going deeper into
								// that chain.
								if ((branch.kindSet and 0x400) != 0) {
									var delegates: NodeVector? = null
									while (branch != null) {
										if (branch is FocusNode) {
											// A node that can focus gets requestFocusFor(7);
											// otherwise FocusRequests.requestFocus0 is given the
											// node, the same 7 and the default callback.
											cm = if (branch.refresh().canFocus) branch.requestFocusFor(7)
											else FocusRequests.requestFocus0(branch, 7, onFound)
											break@chainLoop
										}
										if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
											var delegate: UiNode? = branch.delegate
											var count = 0
											while (delegate != null) {
												if ((delegate.kindSet and 0x400) != 0) {
													// One matching delegate is followed in place. A
													// second match moves the current node and every
													// further match onto the delegates vector, which is
													// then drained by pop.
													if (++count == 1) {
														branch = delegate
													} else {
														if (delegates == null) {
															delegates = NodeVector(arrayOfNulls<UiNode>(16))
														}
														if (branch != null) {
															delegates.add(branch)
															branch = null
														}
														delegates.add(delegate)
													}
												}
												delegate = delegate.child
											}
											if (count == 1) {
												continue
											}
										}
										branch = UiHelpers.pop(delegates)
									}
									continue@branchLoop
								}
								branch = branch.child
							}
							break
						}
					} else {
						if (current !is FocusNode) {
							if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
								var delegate: UiNode? = current.delegate
								var count = 0
								while (delegate != null) {
									if ((delegate.kindSet and 0x400) != 0) {
										if (++count == 1) {
											current = delegate
										} else {
											if (stack == null) {
												stack = NodeVector(arrayOfNulls<UiNode>(16))
											}
											if (current != null) {
												stack.add(current)
												current = null
											}
											stack.add(delegate)
										}
									}
									delegate = delegate.child
								}
								if (count == 1) {
									continue
								}
							}
							// After a non-delegating node, or a delegate list with several
							// matches, the next node is popped from the stack; a null result sends
							// the loop into the child search.
							current = UiHelpers.pop(stack)
							continue
						}
						cm = if (current.refresh().canFocus) current.requestFocusFor(7)
						else FocusRequests.requestFocus0(current, 7, onFound)
					}
					return cm
				}
			}

			25 -> {
				return target as HistoryHeartRateFragment
			}

			26 -> {
				return (target as MultiCaseLambda).invoke() as StoreOwner
			}

			27 -> {
				return target as HistorySleepFragment
			}

			28 -> {
				return (target as MultiCaseLambda).invoke() as StoreOwner
			}

			else -> {
				return (target as DeferredValue).invoke() as StoreOwner
			}
		}
	}

	private fun readExif(imageSource: BufferedSource): ExifInfo {
		// Reading through peek() leaves the buffered source unread, so the bitmap decode that
		// follows still starts at the first byte.
		val inputStream = ExifInputStream(imageSource.peek().inputStream())
		val exifReader = ExifReader(inputStream)
		// Only the mirrored orientations set flip, and rotation is added on top of the flip. For
		// example, TRANSVERSE gives flip with 90 degrees, FLIP_VERTICAL gives flip with 180
		// degrees, and an unknown orientation gives no flip and 0.
		val flip = when (exifReader.readOrientation()) {
			ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
			ExifInterface.ORIENTATION_TRANSVERSE,
			ExifInterface.ORIENTATION_FLIP_VERTICAL,
			ExifInterface.ORIENTATION_TRANSPOSE -> true
			else -> false
		}

		@Suppress("IntroduceWhenSubject")
		val rotation = when (exifReader.readOrientation()) {
			ExifInterface.ORIENTATION_ROTATE_180,
			ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180

			ExifInterface.ORIENTATION_TRANSPOSE,
			ExifInterface.ORIENTATION_ROTATE_270 -> 270

			ExifInterface.ORIENTATION_ROTATE_90,
			ExifInterface.ORIENTATION_TRANSVERSE -> 90
			else -> 0
		}

		return ExifInfo(flip, rotation)
	}
}
