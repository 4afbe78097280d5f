/*
 * Builds Camera2 CaptureRequest objects from a capture configuration and a camera device, and also
 * copies value parameters and finds an inherited static scope for class declarations.
 * createCaptureRequest looks up the configured Surface for each entry in config.a. It then picks a
 * template or a reprocess request and layers settings in a fixed order: capture intent, AE
 * frame-rate range, stabilization, JPEG orientation and quality, then every option through
 * applyParameters, and finally the targets and the tag. createRequestWithoutSurfaces runs only the
 * template, intent and options steps. Both return null when the camera device is null.
 */
package app.util

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.util.Range
import android.view.Surface
import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.Q_2
import androidx.camera.core.impl.g_2
import androidx.camera.core.impl.k0_2
import builtins.BuiltInTypes
import capture.CaptureIntentRequirement
import com.bumptech.glide.d_2
import declarations.ValueParameterImpl
import descriptors.CallableMember
import descriptors.ClassDeclaration
import descriptors.DeclarationKind
import interop.RequestOptionsBuilder
import iterables.IterableSizes
import iterables.IterableZip
import javastatics.StaticClassScope
import resolution.DescriptorQueries
import types.TypeRef
import java.util.Collections
import java.util.Objects

// 将选项中的每个键值写入 builder；Camera2 不接受的键被忽略
internal fun applyParameters(
    builder: CaptureRequest.Builder,
    options: k0_2,
) {
    // Each option's key is cast to a CaptureRequest key and its value is read from the built
    // config. A key the builder rejects with IllegalArgumentException is skipped, so the remaining
    // options still get written.
    val config = RequestOptionsBuilder.from(options).build()
    for (option in config.options().u()) {
        @Suppress("UNCHECKED_CAST")
        val key = option.c as CaptureRequest.Key<Any?>
        try {
            builder[key] = config.options().s(option)
        } catch (e: IllegalArgumentException) {
            Objects.toString(key)
            d_2.c("Camera2CaptureRequestBuilder")
        }
    }
}

/**
 * 按模板和要求设置 CONTROL_CAPTURE_INTENT；其他情况不设置。
 */
internal fun applyCaptureIntent(
    builder: CaptureRequest.Builder,
    template: Int,
    captureMatchRequirement: CaptureIntentRequirement,
) {
    // Only two cases set anything: template 3 with recordUsesPreviewIntent gives PREVIEW, and
    // template 4 with videoSnapshotUsesStillCaptureIntent gives STILL_CAPTURE. For example,
    // template 4 with that flag false, or any other template, yields an empty map, and the builder
    // keeps the intent its template started with.
    val params: Map<CaptureRequest.Key<out Any>, Any> = if (template == 3 && captureMatchRequirement.recordUsesPreviewIntent) {
        // 录制模板：捕获意图设为 PREVIEW
        mutableMapOf(
            CaptureRequest.CONTROL_CAPTURE_INTENT to CameraMetadata.CONTROL_CAPTURE_INTENT_PREVIEW,
        )
    } else if (template == 4) {
        // 视频快照模板：需要时捕获意图设为 STILL_CAPTURE
        if (captureMatchRequirement.videoSnapshotUsesStillCaptureIntent) {
            mutableMapOf(
                CaptureRequest.CONTROL_CAPTURE_INTENT to CameraMetadata.CONTROL_CAPTURE_INTENT_STILL_CAPTURE,
            )
        } else {
            mapOf()
        }
    } else {
        mapOf()
    }

    // Each entry is written to the builder; an empty map leaves the builder unchanged.
    params.let {
        for ((k, v) in it) {
            @Suppress("UNCHECKED_CAST")
            builder[k as CaptureRequest.Key<Any>] = v
        }
    }
}

@Throws(CameraAccessException::class)
internal fun createCaptureRequest(
    config: K_2,
    cameraDevice: CameraDevice?,
    configuredSurfaceMap: HashMap<Q_2, Surface>,
    sensorImageReaderAsFront: Boolean,
    captureMatchRequirement: CaptureIntentRequirement,
): CaptureRequest? {
    cameraDevice?: return null
    val surfaceList: List<Q_2> = Collections.unmodifiableList(config.a)
    val surfaces: MutableList<Surface> = ArrayList<Surface>()
    // 收集每个 DeferrableSurface 对应的已配置 Surface
    for (surface in surfaceList) {
        // Every surface in config.a must have an entry in configuredSurfaceMap; one missing entry
        // throws IllegalArgumentException instead of building a request with fewer targets.
        val s = configuredSurfaceMap[surface]
        if (s != null) {
            surfaces.add(s)
        } else {
            throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
        }
    }
    // 没有目标 Surface 时不创建请求
    if (surfaces.isEmpty()) {
        return null
    }
    val template = config.c
    val cameraCaptureResult = config.h
    // A reprocess request is built only for the zero-shutter-lag template when config.h is present
    // and its n() is a TotalCaptureResult; the builder then starts from that result's settings.
    val captureBuilder = if (template == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG && cameraCaptureResult != null && cameraCaptureResult.n() is TotalCaptureResult) {
        d_2.c("Camera2CaptureRequestBuilder")
        cameraDevice.createReprocessCaptureRequest(cameraCaptureResult.n() as TotalCaptureResult)
    } else {
        d_2.c("Camera2CaptureRequestBuilder")
        // Without such a result, zero-shutter-lag falls back to a normal template: PREVIEW when
        // sensorImageReaderAsFront is true, STILL_CAPTURE otherwise. Every other template is
        // passed through unchanged.
        if (template == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
            cameraDevice.createCaptureRequest(if (sensorImageReaderAsFront) CameraDevice.TEMPLATE_PREVIEW else CameraDevice.TEMPLATE_STILL_CAPTURE)
        } else {
            cameraDevice.createCaptureRequest(template)
        }
    }

    // The intent is chosen from the caller's template value, not the fallback, so a
    // zero-shutter-lag request gets no intent here even when it was created from PREVIEW or
    // STILL_CAPTURE.
    applyCaptureIntent(captureBuilder, template, captureMatchRequirement)

    // 设置了期望帧率范围时，写入 AE 目标帧率范围
    var expectedFrameRate: Any? = g_2.f
    // g_2.f is the initial value kept when reading K_2.k throws; the AE target range is written
    // only when the value read differs from it.
    try {
        expectedFrameRate = config.b.s(K_2.k)
    } catch (e: IllegalArgumentException) {
    }
    val range = expectedFrameRate as Range<*>
    if (range != g_2.f) {
        var targetFrameRate: Any? = g_2.f
        try {
            targetFrameRate = config.b.s(K_2.k)
        } catch (e: IllegalArgumentException) {
        }
        @Suppress("UNCHECKED_CAST")
        captureBuilder[CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE] = targetFrameRate as Range<Int>
    }

    // 视频防抖模式
    if (config.b() == 1 || config.c() == 1) {
        captureBuilder[CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE] = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF
    } else if (config.b() == 2) {
        captureBuilder[CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE] = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION
    } else if (config.c() == 2) {
        captureBuilder[CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE] = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
    }
    val jpegOrientation = K_2.i
    // JPEG orientation and quality are set only when their keys are present in config.b.a. Quality
    // is narrowed with toByte, so a stored 90 is written as the byte 90.
    if (config.b.a.containsKey(jpegOrientation)) {
        captureBuilder[CaptureRequest.JPEG_ORIENTATION] = config.b.s(jpegOrientation) as Int
    }
    val jpegQuality = K_2.j
    if (config.b.a.containsKey(jpegQuality)) {
        captureBuilder[CaptureRequest.JPEG_QUALITY] = (config.b.s(jpegQuality) as Int).toByte()
    }
    // Options are applied after the explicit settings, so an option carrying one of the same keys
    // is written last and its value is the one the built request keeps.
    applyParameters(captureBuilder, config.b)
    // Targets are the surfaces collected above, in the order of config.a.
    for (surface in surfaces) {
        captureBuilder.addTarget(surface)
    }
    // config.g becomes the request tag, which Camera2 hands back through the request in capture
    // callbacks.
    captureBuilder.setTag(config.g)
    return captureBuilder.build()
}

@Throws(CameraAccessException::class)
internal fun createRequestWithoutSurfaces(
    config: K_2,
    cameraDevice: CameraDevice?,
    captureMatchRequirement: CaptureIntentRequirement,
): CaptureRequest? {
    cameraDevice?: return null
    d_2.c("Camera2CaptureRequestBuilder")
    // Unlike createCaptureRequest, the template is used as given with no reprocess or
    // zero-shutter-lag fallback, and no targets, frame rate, stabilization or JPEG keys are set.
    val template = config.c
    val captureBuilder = cameraDevice.createCaptureRequest(template)
    applyCaptureIntent(captureBuilder, template, captureMatchRequirement)
    applyParameters(captureBuilder, config.b)
    return captureBuilder.build()
}

// 以新类型和新所有者复制每个旧的值参数
fun copyValueParameters(
    newValueParameterTypes: List<TypeRef>,
    oldValueParameters: Collection<ValueParameterImpl>,
    newOwner: CallableMember,
): ArrayList<ValueParameterImpl> {
    newValueParameterTypes.size
    oldValueParameters.size
    // Each new type is paired with the old parameter at the same position. The result list is
    // presized from the pairs, with 10 passed to IterableSizes.sizeOrDefault as the fallback.
    val pairs = IterableZip.zip(newValueParameterTypes, oldValueParameters)
    val result = ArrayList<ValueParameterImpl>(IterableSizes.sizeOrDefault(pairs, 10))
    for (pair in pairs) {
        val newType = pair.first as TypeRef
        val oldParameter = pair.second as ValueParameterImpl
        // Index, annotations, name, default-value flag, source and the crossinline and noinline
        // flags carry over unchanged; only the owner and type are replaced.
        val index = oldParameter.index
        val annotations = oldParameter.annotations
        val name = oldParameter.name
        val declaresDefaultValue = oldParameter.declaresDefaultValue()
        // A vararg element type is recomputed from the new type through the owner module's
        // built-ins, and only for parameters that were vararg before; all others get null.
        val varargElementType = if (oldParameter.varargElementType != null) {
            DescriptorQueries.module(newOwner).builtIns().varargElementTypeOf(newType)
        } else {
            null
        }
        val source = oldParameter.source()
        val isCrossinline = oldParameter.isCrossinline
        val isNoinline = oldParameter.isNoinline
        result.add(
            ValueParameterImpl(
                newOwner,
                null,
                index,
                annotations,
                name,
                newType,
                declaresDefaultValue,
                isCrossinline,
                isNoinline,
                varargElementType,
                source,
            ),
        )
    }
    return result
}

// 沿父类链查找第一个带静态作用域的类，返回其静态作用域
fun ClassDeclaration.findParentStaticScope(): StaticClassScope? {
    // The walk looks at direct supertypes only, skips Any, and takes the first whose classifier is
    // a class or an enum class, so an interface supertype is never chosen.
    val iterator = defaultType().typeConstructor().supertypes().iterator()
    var superClass: ClassDeclaration? = null
    while (iterator.hasNext()) {
        val supertype = iterator.next() as TypeRef
        if (BuiltInTypes.isAnyType(supertype)) {
            continue
        }
        val classifier = supertype.typeConstructor().classifier()
        if (DescriptorQueries.isKind(classifier, DeclarationKind.CLASS) || DescriptorQueries.isKind(classifier, DeclarationKind.ENUM_CLASS)) {
            superClass = classifier as ClassDeclaration
            break
        }
    }
    // With no such superclass, the search ends with null.
    if (superClass == null) {
        return null
    }
    // If the superclass's staticScope() is not a StaticClassScope, the search repeats from that
    // superclass, so the nearest ancestor with one wins. For example, for C extends B extends A
    // where only A has one, A's scope is returned.
    val staticScope = superClass.staticScope() as? StaticClassScope
    return staticScope ?: superClass.findParentStaticScope()
}
