/*
 * Defines the client stubs and server binding for the gRPC service "syroTor.syroTor", whose
 * eighteen RPCs are all unary and carry message types from MobileGateway. Each RPC has a
 * MethodDescriptor that is built lazily under the class lock and cached in a volatile static
 * field, and every stub call and server binding fetches it through its getter. Three client stubs
 * (callback, blocking and ListenableFuture) send requests over a Channel using those descriptors.
 * On the server, bindService pairs each descriptor with a MethodHandlers whose integer id routes
 * the decoded request to the matching syroTorImplBase override, and getServiceDescriptor collects
 * all eighteen under SERVICE_NAME.
 */
package syroTor;

/**
 * The class is final and has a private constructor, so it is never instantiated or extended.
 * Callers reach everything through its static members and its nested stub, base and handler
 * classes.
 */
public final class syroTorGrpc {

  /**
   * Empty because there is no per-instance state; all shared state lives in the volatile static
   * descriptor fields.
   */
  private syroTorGrpc() {}

  /**
   * Each RpcMethod annotation and getServiceDescriptor use this constant, while the descriptor
   * builders spell out the literal "syroTor.syroTor" themselves. A rename must change the constant
   * and every literal together. Otherwise building the ServiceDescriptor fails its check that the
   * service part of each method name matches this name.
   */
  public static final String SERVICE_NAME = "syroTor.syroTor";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<MobileGateway.Empty_Request,
      MobileGateway.String_Response> getHealthCheckMethod;

  /**
   * Lazily builds the descriptor for the unary RPC at
   * "syroTor.syroTor/HealthCheck". generateFullMethodName joins
   * the service name and method name with '/'. The annotation repeats the same path, types and
   * kind, and must be changed together with the builder below. ProtoLiteUtils.marshaller uses the
   * default instance as the prototype for parsing, so the types passed there decide how bytes on
   * the wire are decoded. The sampled-to-local-tracing flag lets the local tracing component
   * record this method.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "HealthCheck",
      requestType = MobileGateway.Empty_Request.class,
      responseType = MobileGateway.String_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.Empty_Request,
      MobileGateway.String_Response> getHealthCheckMethod() {
    // Copies the volatile field into a local, so the common path costs one volatile read and the
    // value tested is the same value returned.
    io.grpc.MethodDescriptor<MobileGateway.Empty_Request, MobileGateway.String_Response> getHealthCheckMethod;
    // Unlocked first check. Once the descriptor exists, every later call returns from here without
    // taking the lock.
    if ((getHealthCheckMethod = syroTorGrpc.getHealthCheckMethod) == null) {
      // Locks the class object, which is the same monitor that every descriptor getter and
      // getServiceDescriptor use. Racing first calls therefore cannot each build their own copy.
      synchronized (syroTorGrpc.class) {
        // Rechecks under the lock. A thread that blocked while another thread built the descriptor
        // now finds it set and skips the build.
        if ((getHealthCheckMethod = syroTorGrpc.getHealthCheckMethod) == null) {
          // The field is written only after build() returns a finished descriptor. Because the
          // field is volatile, any thread that later reads it as non-null also sees every builder
          // setting. Example: two threads arrive together; one builds and stores, the other waits
          // at the lock, rereads the field, finds it set and returns the stored instance.
          syroTorGrpc.getHealthCheckMethod = getHealthCheckMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.Empty_Request, MobileGateway.String_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "HealthCheck"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Empty_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.String_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Every caller shares this one instance: the three stubs, bindService, the UNIMPLEMENTED
    // default in syroTorImplBase and getServiceDescriptor.
    return getHealthCheckMethod;
  }

  /**
   * Holds the SubcribeEvents descriptor once it is built. It stays null until the first call to
   * getSubcribeEventsMethod, whether that call comes from a stub, bindService or
   * getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.SubcribeEvents_Request,
      MobileGateway.Empty_Response> getSubcribeEventsMethod;

  /**
   * Descriptor for "syroTor.syroTor/SubcribeEvents", built with
   * the same double-checked pattern as getHealthCheckMethod. It is declared unary, so the client
   * sends one request and receives one Empty_Response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SubcribeEvents",
      requestType = MobileGateway.SubcribeEvents_Request.class,
      responseType = MobileGateway.Empty_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.SubcribeEvents_Request,
      MobileGateway.Empty_Response> getSubcribeEventsMethod() {
    // Same local-copy step as in getHealthCheckMethod, so the test and the return see one
    // consistent value.
    io.grpc.MethodDescriptor<MobileGateway.SubcribeEvents_Request, MobileGateway.Empty_Response> getSubcribeEventsMethod;
    if ((getSubcribeEventsMethod = syroTorGrpc.getSubcribeEventsMethod) == null) {
      synchronized (syroTorGrpc.class) {
        // Second check under the shared class lock; without it, two threads that both saw null
        // would each build and store a descriptor.
        if ((getSubcribeEventsMethod = syroTorGrpc.getSubcribeEventsMethod) == null) {
          // The response side decodes with Empty_Response. SubcribeEvents shares that type with
          // Logout, RecoveryPasswordSubmit, OpenGameLog, InstallGameLog and FinalizeIAP, but each
          // of those descriptors still gets its own marshaller instance.
          syroTorGrpc.getSubcribeEventsMethod = getSubcribeEventsMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.SubcribeEvents_Request, MobileGateway.Empty_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "SubcribeEvents"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.SubcribeEvents_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Empty_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // bindService binds this descriptor to METHODID_SUBCRIBE_EVENTS, value 1, so MethodHandlers
    // routes its requests to subcribeEvents.
    return getSubcribeEventsMethod;
  }

  /**
   * Cache for the Register descriptor. It is written once inside the class lock and read without
   * the lock afterward.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.Register_Request,
      MobileGateway.Register_Response> getRegisterMethod;

  /**
   * Metadata only: nothing in this class reads the annotation back. It stays accurate only if kept
   * in step with the builder call below, and the compiler does not check that the two agree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Register",
      requestType = MobileGateway.Register_Request.class,
      responseType = MobileGateway.Register_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.Register_Request,
      MobileGateway.Register_Response> getRegisterMethod() {
    io.grpc.MethodDescriptor<MobileGateway.Register_Request, MobileGateway.Register_Response> getRegisterMethod;
    if ((getRegisterMethod = syroTorGrpc.getRegisterMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getRegisterMethod = syroTorGrpc.getRegisterMethod) == null) {
          // The full name produced here is "syroTor.syroTor/Register". The channel sends it as the
          // call path, and the server looks it up to find the handler bound with
          // METHODID_REGISTER.
          syroTorGrpc.getRegisterMethod = getRegisterMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.Register_Request, MobileGateway.Register_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "Register"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Register_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Register_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // The returned instance feeds register on all three stubs. The blocking stub passes it
    // straight to blockingUnaryCall instead of creating a ClientCall itself.
    return getRegisterMethod;
  }

  /**
   * Cache for the ActiveAccount descriptor, initially null. The double check in its getter ensures
   * it is assigned only once.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.ActiveAccount_Request,
      MobileGateway.ActiveAccount_Response> getActiveAccountMethod;

  /**
   * The path is "syroTor.syroTor/ActiveAccount", with ActiveAccount_Request in and
   * ActiveAccount_Response out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ActiveAccount",
      requestType = MobileGateway.ActiveAccount_Request.class,
      responseType = MobileGateway.ActiveAccount_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.ActiveAccount_Request,
      MobileGateway.ActiveAccount_Response> getActiveAccountMethod() {
    io.grpc.MethodDescriptor<MobileGateway.ActiveAccount_Request, MobileGateway.ActiveAccount_Response> getActiveAccountMethod;
    if ((getActiveAccountMethod = syroTorGrpc.getActiveAccountMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getActiveAccountMethod = syroTorGrpc.getActiveAccountMethod) == null) {
          // On the server, the request marshaller turns received bytes into an
          // ActiveAccount_Request and the response marshaller serializes the reply. On the client
          // the roles flip: it encodes the request and parses the reply.
          syroTorGrpc.getActiveAccountMethod = getActiveAccountMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.ActiveAccount_Request, MobileGateway.ActiveAccount_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "ActiveAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.ActiveAccount_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.ActiveAccount_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Bound as METHODID_ACTIVE_ACCOUNT, value 3, and added fourth in getServiceDescriptor.
    return getActiveAccountMethod;
  }

  /**
   * Cache for the Login descriptor. Like every other cache here it is never reset, so once built
   * the descriptor stays for the life of the loaded class.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.Login_Request,
      MobileGateway.Login_Response> getLoginMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Login",
      requestType = MobileGateway.Login_Request.class,
      responseType = MobileGateway.Login_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.Login_Request,
      MobileGateway.Login_Response> getLoginMethod() {
    io.grpc.MethodDescriptor<MobileGateway.Login_Request, MobileGateway.Login_Response> getLoginMethod;
    if ((getLoginMethod = syroTorGrpc.getLoginMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getLoginMethod = syroTorGrpc.getLoginMethod) == null) {
          // The builder sets the type, the name, the tracing flag and both marshallers before
          // build(). If a required part such as the name or a marshaller were missing, build()
          // would throw, and that exception would surface from inside this getter on first use.
          syroTorGrpc.getLoginMethod = getLoginMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.Login_Request, MobileGateway.Login_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "Login"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Login_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Login_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // This descriptor is case 4 in MethodHandlers.invoke. A Login call that reaches the server is
    // cast to Login_Request there and passed to login.
    return getLoginMethod;
  }

  /**
   * Cache for the Logout descriptor, typed Logout_Request to Empty_Response.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.Logout_Request,
      MobileGateway.Empty_Response> getLogoutMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Logout",
      requestType = MobileGateway.Logout_Request.class,
      responseType = MobileGateway.Empty_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.Logout_Request,
      MobileGateway.Empty_Response> getLogoutMethod() {
    io.grpc.MethodDescriptor<MobileGateway.Logout_Request, MobileGateway.Empty_Response> getLogoutMethod;
    if ((getLogoutMethod = syroTorGrpc.getLogoutMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getLogoutMethod = syroTorGrpc.getLogoutMethod) == null) {
          // Built under the class lock, so while this descriptor is being built, first-time builds
          // of all other descriptors wait. After all of them exist, no getter takes the lock
          // again.
          syroTorGrpc.getLogoutMethod = getLogoutMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.Logout_Request, MobileGateway.Empty_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "Logout"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Logout_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Empty_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returned to logout in each stub, and to the syroTorImplBase default, which reports
    // UNIMPLEMENTED for this method.
    return getLogoutMethod;
  }

  /**
   * Cache for the LoginByAccessToken descriptor, which bindService pairs with
   * METHODID_LOGIN_BY_ACCESS_TOKEN, value 6.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.LoginByAccessToken_Request,
      MobileGateway.LoginByAccessToken_Response> getLoginByAccessTokenMethod;

  /**
   * The method part of the path keeps its capital L. The Java methods in the stubs and in
   * syroTorImplBase are spelled loginByAccessToken.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "LoginByAccessToken",
      requestType = MobileGateway.LoginByAccessToken_Request.class,
      responseType = MobileGateway.LoginByAccessToken_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.LoginByAccessToken_Request,
      MobileGateway.LoginByAccessToken_Response> getLoginByAccessTokenMethod() {
    io.grpc.MethodDescriptor<MobileGateway.LoginByAccessToken_Request, MobileGateway.LoginByAccessToken_Response> getLoginByAccessTokenMethod;
    if ((getLoginByAccessTokenMethod = syroTorGrpc.getLoginByAccessTokenMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getLoginByAccessTokenMethod = syroTorGrpc.getLoginByAccessTokenMethod) == null) {
          // The generic arguments on newBuilder tie each marshaller to its message type, so
          // passing another message's default instance here fails to compile.
          syroTorGrpc.getLoginByAccessTokenMethod = getLoginByAccessTokenMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.LoginByAccessToken_Request, MobileGateway.LoginByAccessToken_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "LoginByAccessToken"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.LoginByAccessToken_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.LoginByAccessToken_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // The returned descriptor is the seventh entry added in getServiceDescriptor.
    return getLoginByAccessTokenMethod;
  }

  /**
   * Cache for the LinkAccount descriptor; null until first use, then fixed.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.LinkAccount_Request,
      MobileGateway.LinkAccount_Response> getLinkAccountMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "LinkAccount",
      requestType = MobileGateway.LinkAccount_Request.class,
      responseType = MobileGateway.LinkAccount_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.LinkAccount_Request,
      MobileGateway.LinkAccount_Response> getLinkAccountMethod() {
    io.grpc.MethodDescriptor<MobileGateway.LinkAccount_Request, MobileGateway.LinkAccount_Response> getLinkAccountMethod;
    if ((getLinkAccountMethod = syroTorGrpc.getLinkAccountMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getLinkAccountMethod = syroTorGrpc.getLinkAccountMethod) == null) {
          // generateFullMethodName yields "syroTor.syroTor/LinkAccount". The part before the slash
          // must equal SERVICE_NAME for the ServiceDescriptor build to accept the method.
          syroTorGrpc.getLinkAccountMethod = getLinkAccountMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.LinkAccount_Request, MobileGateway.LinkAccount_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "LinkAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.LinkAccount_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.LinkAccount_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Shared by linkAccount on the async, blocking and future stubs, and by case 7 of the server
    // dispatch.
    return getLinkAccountMethod;
  }

  /**
   * Cache for the RecoveryPasswordRequest descriptor. Its request and response types both carry
   * the full RPC name before the _Request or _Response suffix.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.RecoveryPasswordRequest_Request,
      MobileGateway.RecoveryPasswordRequest_Response> getRecoveryPasswordRequestMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RecoveryPasswordRequest",
      requestType = MobileGateway.RecoveryPasswordRequest_Request.class,
      responseType = MobileGateway.RecoveryPasswordRequest_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.RecoveryPasswordRequest_Request,
      MobileGateway.RecoveryPasswordRequest_Response> getRecoveryPasswordRequestMethod() {
    io.grpc.MethodDescriptor<MobileGateway.RecoveryPasswordRequest_Request, MobileGateway.RecoveryPasswordRequest_Response> getRecoveryPasswordRequestMethod;
    if ((getRecoveryPasswordRequestMethod = syroTorGrpc.getRecoveryPasswordRequestMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getRecoveryPasswordRequestMethod = syroTorGrpc.getRecoveryPasswordRequestMethod) == null) {
          // Builds the path "syroTor.syroTor/RecoveryPasswordRequest". Server dispatch uses
          // METHODID_RECOVERY_PASSWORD_REQUEST, value 8.
          syroTorGrpc.getRecoveryPasswordRequestMethod = getRecoveryPasswordRequestMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.RecoveryPasswordRequest_Request, MobileGateway.RecoveryPasswordRequest_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "RecoveryPasswordRequest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.RecoveryPasswordRequest_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.RecoveryPasswordRequest_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Read by recoveryPasswordRequest in each stub and in the syroTorImplBase default.
    return getRecoveryPasswordRequestMethod;
  }

  /**
   * Cache for the RecoveryPasswordSubmit descriptor; its replies decode as Empty_Response.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.RecoveryPasswordSubmit_Request,
      MobileGateway.Empty_Response> getRecoveryPasswordSubmitMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RecoveryPasswordSubmit",
      requestType = MobileGateway.RecoveryPasswordSubmit_Request.class,
      responseType = MobileGateway.Empty_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.RecoveryPasswordSubmit_Request,
      MobileGateway.Empty_Response> getRecoveryPasswordSubmitMethod() {
    io.grpc.MethodDescriptor<MobileGateway.RecoveryPasswordSubmit_Request, MobileGateway.Empty_Response> getRecoveryPasswordSubmitMethod;
    if ((getRecoveryPasswordSubmitMethod = syroTorGrpc.getRecoveryPasswordSubmitMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getRecoveryPasswordSubmitMethod = syroTorGrpc.getRecoveryPasswordSubmitMethod) == null) {
          // The call path is "syroTor.syroTor/RecoveryPasswordSubmit", which the server routes to
          // case 9.
          syroTorGrpc.getRecoveryPasswordSubmitMethod = getRecoveryPasswordSubmitMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.RecoveryPasswordSubmit_Request, MobileGateway.Empty_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "RecoveryPasswordSubmit"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.RecoveryPasswordSubmit_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Empty_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Added tenth to the ServiceDescriptor, matching the order of the id constants.
    return getRecoveryPasswordSubmitMethod;
  }

  /**
   * Cache for the OpenGameLog descriptor; the request type is OpenGameLog_Request and the reply is
   * Empty_Response.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.OpenGameLog_Request,
      MobileGateway.Empty_Response> getOpenGameLogMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "OpenGameLog",
      requestType = MobileGateway.OpenGameLog_Request.class,
      responseType = MobileGateway.Empty_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.OpenGameLog_Request,
      MobileGateway.Empty_Response> getOpenGameLogMethod() {
    io.grpc.MethodDescriptor<MobileGateway.OpenGameLog_Request, MobileGateway.Empty_Response> getOpenGameLogMethod;
    if ((getOpenGameLogMethod = syroTorGrpc.getOpenGameLogMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getOpenGameLogMethod = syroTorGrpc.getOpenGameLogMethod) == null) {
          // Unary like every RPC here: one OpenGameLog_Request goes out, and either one
          // Empty_Response or an error status comes back.
          syroTorGrpc.getOpenGameLogMethod = getOpenGameLogMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.OpenGameLog_Request, MobileGateway.Empty_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "OpenGameLog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.OpenGameLog_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Empty_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Bound with METHODID_OPEN_GAME_LOG, value 10.
    return getOpenGameLogMethod;
  }

  /**
   * Cache for the InstallGameLog descriptor; null until its getter first runs.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.InstallGameLog_Request,
      MobileGateway.Empty_Response> getInstallGameLogMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InstallGameLog",
      requestType = MobileGateway.InstallGameLog_Request.class,
      responseType = MobileGateway.Empty_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.InstallGameLog_Request,
      MobileGateway.Empty_Response> getInstallGameLogMethod() {
    io.grpc.MethodDescriptor<MobileGateway.InstallGameLog_Request, MobileGateway.Empty_Response> getInstallGameLogMethod;
    if ((getInstallGameLogMethod = syroTorGrpc.getInstallGameLogMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getInstallGameLogMethod = syroTorGrpc.getInstallGameLogMethod) == null) {
          // The path is "syroTor.syroTor/InstallGameLog". The reply uses the same Empty_Response
          // type as OpenGameLog, but this RPC has its own descriptor and id.
          syroTorGrpc.getInstallGameLogMethod = getInstallGameLogMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.InstallGameLog_Request, MobileGateway.Empty_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "InstallGameLog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.InstallGameLog_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Empty_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Case 11 in the server switch; the request is cast to InstallGameLog_Request there.
    return getInstallGameLogMethod;
  }

  /**
   * Cache for the GetProfile descriptor. The getter is named getGetProfileMethod because the RPC
   * itself is named GetProfile.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.GetProfile_Request,
      MobileGateway.GetProfile_Response> getGetProfileMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProfile",
      requestType = MobileGateway.GetProfile_Request.class,
      responseType = MobileGateway.GetProfile_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.GetProfile_Request,
      MobileGateway.GetProfile_Response> getGetProfileMethod() {
    io.grpc.MethodDescriptor<MobileGateway.GetProfile_Request, MobileGateway.GetProfile_Response> getGetProfileMethod;
    if ((getGetProfileMethod = syroTorGrpc.getGetProfileMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getGetProfileMethod = syroTorGrpc.getGetProfileMethod) == null) {
          // The builder creates "syroTor.syroTor/GetProfile" with GetProfile_Request and
          // GetProfile_Response marshallers.
          syroTorGrpc.getGetProfileMethod = getGetProfileMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.GetProfile_Request, MobileGateway.GetProfile_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "GetProfile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.GetProfile_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.GetProfile_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Dispatched as METHODID_GET_PROFILE, value 12, to the getProfile override.
    return getGetProfileMethod;
  }

  /**
   * Cache for the ResendOTP descriptor; written once and then only read.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.ResendOTP_Request,
      MobileGateway.ResendOTP_Response> getResendOTPMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ResendOTP",
      requestType = MobileGateway.ResendOTP_Request.class,
      responseType = MobileGateway.ResendOTP_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.ResendOTP_Request,
      MobileGateway.ResendOTP_Response> getResendOTPMethod() {
    io.grpc.MethodDescriptor<MobileGateway.ResendOTP_Request, MobileGateway.ResendOTP_Response> getResendOTPMethod;
    if ((getResendOTPMethod = syroTorGrpc.getResendOTPMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getResendOTPMethod = syroTorGrpc.getResendOTPMethod) == null) {
          // The path is "syroTor.syroTor/ResendOTP". The capitalised OTP in the method part must
          // match what the server registered, because lookup compares the full name exactly.
          syroTorGrpc.getResendOTPMethod = getResendOTPMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.ResendOTP_Request, MobileGateway.ResendOTP_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "ResendOTP"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.ResendOTP_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.ResendOTP_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Bound with METHODID_RESEND_OTP, value 13.
    return getResendOTPMethod;
  }

  /**
   * Cache for the SdkInit descriptor, typed SdkInit_Request to SdkInit_Response.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.SdkInit_Request,
      MobileGateway.SdkInit_Response> getSdkInitMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SdkInit",
      requestType = MobileGateway.SdkInit_Request.class,
      responseType = MobileGateway.SdkInit_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.SdkInit_Request,
      MobileGateway.SdkInit_Response> getSdkInitMethod() {
    io.grpc.MethodDescriptor<MobileGateway.SdkInit_Request, MobileGateway.SdkInit_Response> getSdkInitMethod;
    if ((getSdkInitMethod = syroTorGrpc.getSdkInitMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getSdkInitMethod = syroTorGrpc.getSdkInitMethod) == null) {
          // The path is "syroTor.syroTor/SdkInit". Like the other descriptors it is built at most
          // once, because all the getters share one lock.
          syroTorGrpc.getSdkInitMethod = getSdkInitMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.SdkInit_Request, MobileGateway.SdkInit_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "SdkInit"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.SdkInit_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.SdkInit_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Case 14 in MethodHandlers.invoke, which calls sdkInit.
    return getSdkInitMethod;
  }

  /**
   * Cache for the RequestActive descriptor; null until the first call.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.RequestActive_Request,
      MobileGateway.RequestActive_Response> getRequestActiveMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RequestActive",
      requestType = MobileGateway.RequestActive_Request.class,
      responseType = MobileGateway.RequestActive_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.RequestActive_Request,
      MobileGateway.RequestActive_Response> getRequestActiveMethod() {
    io.grpc.MethodDescriptor<MobileGateway.RequestActive_Request, MobileGateway.RequestActive_Response> getRequestActiveMethod;
    if ((getRequestActiveMethod = syroTorGrpc.getRequestActiveMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getRequestActiveMethod = syroTorGrpc.getRequestActiveMethod) == null) {
          // Builds "syroTor.syroTor/RequestActive". The RequestActive_Response marshaller is used
          // on the client to parse replies and on the server to serialize them.
          syroTorGrpc.getRequestActiveMethod = getRequestActiveMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.RequestActive_Request, MobileGateway.RequestActive_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "RequestActive"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.RequestActive_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.RequestActive_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Dispatched as METHODID_REQUEST_ACTIVE, value 15.
    return getRequestActiveMethod;
  }

  /**
   * Cache for the IAPInit descriptor. The Java method that serves it on the server and in the
   * stubs is spelled iAPInit.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.IAPInit_Request,
      MobileGateway.IAPInit_Response> getIAPInitMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IAPInit",
      requestType = MobileGateway.IAPInit_Request.class,
      responseType = MobileGateway.IAPInit_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.IAPInit_Request,
      MobileGateway.IAPInit_Response> getIAPInitMethod() {
    io.grpc.MethodDescriptor<MobileGateway.IAPInit_Request, MobileGateway.IAPInit_Response> getIAPInitMethod;
    if ((getIAPInitMethod = syroTorGrpc.getIAPInitMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getIAPInitMethod = syroTorGrpc.getIAPInitMethod) == null) {
          // The path is "syroTor.syroTor/IAPInit", with IAPInit_Request and IAPInit_Response
          // marshallers.
          syroTorGrpc.getIAPInitMethod = getIAPInitMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.IAPInit_Request, MobileGateway.IAPInit_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "IAPInit"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.IAPInit_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.IAPInit_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Bound with METHODID_IAPINIT, value 16.
    return getIAPInitMethod;
  }

  /**
   * Cache for the FinalizeIAP descriptor, typed FinalizeIAP_Request to Empty_Response.
   */
  private static volatile io.grpc.MethodDescriptor<MobileGateway.FinalizeIAP_Request,
      MobileGateway.Empty_Response> getFinalizeIAPMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FinalizeIAP",
      requestType = MobileGateway.FinalizeIAP_Request.class,
      responseType = MobileGateway.Empty_Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MobileGateway.FinalizeIAP_Request,
      MobileGateway.Empty_Response> getFinalizeIAPMethod() {
    io.grpc.MethodDescriptor<MobileGateway.FinalizeIAP_Request, MobileGateway.Empty_Response> getFinalizeIAPMethod;
    if ((getFinalizeIAPMethod = syroTorGrpc.getFinalizeIAPMethod) == null) {
      synchronized (syroTorGrpc.class) {
        if ((getFinalizeIAPMethod = syroTorGrpc.getFinalizeIAPMethod) == null) {
          // The path is "syroTor.syroTor/FinalizeIAP". This descriptor is last in
          // getServiceDescriptor and takes the highest id, 17.
          syroTorGrpc.getFinalizeIAPMethod = getFinalizeIAPMethod = 
              io.grpc.MethodDescriptor.<MobileGateway.FinalizeIAP_Request, MobileGateway.Empty_Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "syroTor.syroTor", "FinalizeIAP"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.FinalizeIAP_Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  MobileGateway.Empty_Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // Read by finalizeIAP on every stub and by the server dispatch.
    return getFinalizeIAPMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static syroTorStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub hands the channel and CallOptions.DEFAULT to the factory, so a new stub
    // starts with no deadline. Methods such as withDeadlineAfter return a copy made through the
    // stub's build().
    return syroTorStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<syroTorStub>() {
          @Override
          public syroTorStub newStub(io.grpc.Channel channel,
              io.grpc.CallOptions callOptions) {
            // The anonymous factory can call the private constructor because both are nested
            // inside syroTorGrpc.
            return new syroTorStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static syroTorBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each call on the stub returned here waits on the caller's thread until the reply or an error
    // arrives.
    return syroTorBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<syroTorBlockingStub>() {
          @Override
          public syroTorBlockingStub newStub(io.grpc.Channel channel,
              io.grpc.CallOptions callOptions) {
            // Builds the stub with the CallOptions supplied by AbstractStub.newStub.
            return new syroTorBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static syroTorFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call on the stub returned here returns a ListenableFuture straight away, and the future
    // completes when the single reply or an error arrives.
    return syroTorFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<syroTorFutureStub>() {
          @Override
          public syroTorFutureStub newStub(io.grpc.Channel channel,
              io.grpc.CallOptions callOptions) {
            // Builds the stub with the CallOptions supplied by AbstractStub.newStub.
            return new syroTorFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Server-side base class: subclass it and override the RPCs the server supports. Each method not
   * overridden answers with UNIMPLEMENTED status. An override must finish the call on its
   * StreamObserver, with onNext followed by onCompleted, or with onError, because a unary call
   * expects exactly one reply.
   */
  public static abstract class syroTorImplBase implements io.grpc.BindableService {

    /**
     * Default body; an override receives the decoded Empty_Request and replies with a
     * String_Response.
     */
    public void healthCheck(MobileGateway.Empty_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.String_Response> responseObserver) {
      // Passing the descriptor lets the UNIMPLEMENTED error name this exact method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getHealthCheckMethod(), responseObserver);
    }

    public void subcribeEvents(MobileGateway.SubcribeEvents_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubcribeEventsMethod(), responseObserver);
    }

    /**
     * An override replies through the observer with a Register_Response.
     */
    public void register(MobileGateway.Register_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Register_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterMethod(), responseObserver);
    }

    public void activeAccount(MobileGateway.ActiveAccount_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.ActiveAccount_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getActiveAccountMethod(), responseObserver);
    }

    public void login(MobileGateway.Login_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Login_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginMethod(), responseObserver);
    }

    public void logout(MobileGateway.Logout_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLogoutMethod(), responseObserver);
    }

    public void loginByAccessToken(MobileGateway.LoginByAccessToken_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.LoginByAccessToken_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginByAccessTokenMethod(), responseObserver);
    }

    public void linkAccount(MobileGateway.LinkAccount_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.LinkAccount_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLinkAccountMethod(), responseObserver);
    }

    public void recoveryPasswordRequest(MobileGateway.RecoveryPasswordRequest_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.RecoveryPasswordRequest_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRecoveryPasswordRequestMethod(), responseObserver);
    }

    /**
     * This RPC and the others that reply with Empty_Response still need onNext with an
     * Empty_Response before onCompleted, as in any unary reply.
     */
    public void recoveryPasswordSubmit(MobileGateway.RecoveryPasswordSubmit_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRecoveryPasswordSubmitMethod(), responseObserver);
    }

    public void openGameLog(MobileGateway.OpenGameLog_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getOpenGameLogMethod(), responseObserver);
    }

    public void installGameLog(MobileGateway.InstallGameLog_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInstallGameLogMethod(), responseObserver);
    }

    public void getProfile(MobileGateway.GetProfile_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.GetProfile_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProfileMethod(), responseObserver);
    }

    public void resendOTP(MobileGateway.ResendOTP_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.ResendOTP_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getResendOTPMethod(), responseObserver);
    }

    public void sdkInit(MobileGateway.SdkInit_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.SdkInit_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSdkInitMethod(), responseObserver);
    }

    public void requestActive(MobileGateway.RequestActive_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.RequestActive_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRequestActiveMethod(), responseObserver);
    }

    public void iAPInit(MobileGateway.IAPInit_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.IAPInit_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIAPInitMethod(), responseObserver);
    }

    /**
     * Last of the eighteen overridable methods; like the rest, it is reached only through case 17
     * of MethodHandlers.invoke.
     */
    public void finalizeIAP(MobileGateway.FinalizeIAP_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getFinalizeIAPMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change how calls are routed. Each addMethod pairs a descriptor
     * with asyncUnaryCall wrapping a MethodHandlers that holds this instance and a METHODID. The
     * descriptor and the id must name the same RPC. ServerServiceDefinition's build also checks
     * the added methods against getServiceDescriptor(), so adding or dropping one on either side
     * alone makes build() throw.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getHealthCheckMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.Empty_Request,
                MobileGateway.String_Response>(
                  this, METHODID_HEALTH_CHECK)))
          .addMethod(
            getSubcribeEventsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.SubcribeEvents_Request,
                MobileGateway.Empty_Response>(
                  this, METHODID_SUBCRIBE_EVENTS)))
          .addMethod(
            getRegisterMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.Register_Request,
                MobileGateway.Register_Response>(
                  this, METHODID_REGISTER)))
          .addMethod(
            getActiveAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.ActiveAccount_Request,
                MobileGateway.ActiveAccount_Response>(
                  this, METHODID_ACTIVE_ACCOUNT)))
          .addMethod(
            getLoginMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.Login_Request,
                MobileGateway.Login_Response>(
                  this, METHODID_LOGIN)))
          .addMethod(
            getLogoutMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.Logout_Request,
                MobileGateway.Empty_Response>(
                  this, METHODID_LOGOUT)))
          .addMethod(
            getLoginByAccessTokenMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.LoginByAccessToken_Request,
                MobileGateway.LoginByAccessToken_Response>(
                  this, METHODID_LOGIN_BY_ACCESS_TOKEN)))
          .addMethod(
            getLinkAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.LinkAccount_Request,
                MobileGateway.LinkAccount_Response>(
                  this, METHODID_LINK_ACCOUNT)))
          .addMethod(
            getRecoveryPasswordRequestMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.RecoveryPasswordRequest_Request,
                MobileGateway.RecoveryPasswordRequest_Response>(
                  this, METHODID_RECOVERY_PASSWORD_REQUEST)))
          .addMethod(
            getRecoveryPasswordSubmitMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.RecoveryPasswordSubmit_Request,
                MobileGateway.Empty_Response>(
                  this, METHODID_RECOVERY_PASSWORD_SUBMIT)))
          .addMethod(
            getOpenGameLogMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.OpenGameLog_Request,
                MobileGateway.Empty_Response>(
                  this, METHODID_OPEN_GAME_LOG)))
          .addMethod(
            getInstallGameLogMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.InstallGameLog_Request,
                MobileGateway.Empty_Response>(
                  this, METHODID_INSTALL_GAME_LOG)))
          .addMethod(
            getGetProfileMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.GetProfile_Request,
                MobileGateway.GetProfile_Response>(
                  this, METHODID_GET_PROFILE)))
          .addMethod(
            getResendOTPMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.ResendOTP_Request,
                MobileGateway.ResendOTP_Response>(
                  this, METHODID_RESEND_OTP)))
          .addMethod(
            getSdkInitMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.SdkInit_Request,
                MobileGateway.SdkInit_Response>(
                  this, METHODID_SDK_INIT)))
          .addMethod(
            getRequestActiveMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.RequestActive_Request,
                MobileGateway.RequestActive_Response>(
                  this, METHODID_REQUEST_ACTIVE)))
          .addMethod(
            getIAPInitMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.IAPInit_Request,
                MobileGateway.IAPInit_Response>(
                  this, METHODID_IAPINIT)))
          .addMethod(
            getFinalizeIAPMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                MobileGateway.FinalizeIAP_Request,
                MobileGateway.Empty_Response>(
                  this, METHODID_FINALIZE_IAP)))
          .build();
    }
  }

  /**
   * Callback-style client: each method starts the call and returns at once. The single response,
   * or the failure, arrives later through the given StreamObserver.
   */
  public static final class syroTorStub extends io.grpc.stub.AbstractAsyncStub<syroTorStub> {
    /**
     * Private; instances come from syroTorGrpc.newStub, or from build() when a with method derives
     * a copy with changed CallOptions.
     */
    private syroTorStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make the modified copies, so the copy keeps this class and its
     * methods.
     */
    @Override
    protected syroTorStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new syroTorStub(channel, callOptions);
    }

    /**
     * getChannel().newCall creates a fresh ClientCall for each invocation, using this stub's
     * CallOptions such as deadline and credentials. The observer then gets onNext followed by
     * onCompleted, or onError.
     */
    public void healthCheck(MobileGateway.Empty_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.String_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHealthCheckMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Returns before the server replies. Any error, including UNIMPLEMENTED from a server that
     * keeps the default body, arrives only through onError.
     */
    public void subcribeEvents(MobileGateway.SubcribeEvents_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSubcribeEventsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Takes the Register descriptor from its getter on each call; after the first build that costs
     * one volatile read.
     */
    public void register(MobileGateway.Register_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Register_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterMethod(), getCallOptions()), request, responseObserver);
    }

    public void activeAccount(MobileGateway.ActiveAccount_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.ActiveAccount_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getActiveAccountMethod(), getCallOptions()), request, responseObserver);
    }

    public void login(MobileGateway.Login_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Login_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLoginMethod(), getCallOptions()), request, responseObserver);
    }

    public void logout(MobileGateway.Logout_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLogoutMethod(), getCallOptions()), request, responseObserver);
    }

    public void loginByAccessToken(MobileGateway.LoginByAccessToken_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.LoginByAccessToken_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLoginByAccessTokenMethod(), getCallOptions()), request, responseObserver);
    }

    public void linkAccount(MobileGateway.LinkAccount_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.LinkAccount_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLinkAccountMethod(), getCallOptions()), request, responseObserver);
    }

    public void recoveryPasswordRequest(MobileGateway.RecoveryPasswordRequest_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.RecoveryPasswordRequest_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRecoveryPasswordRequestMethod(), getCallOptions()), request, responseObserver);
    }

    public void recoveryPasswordSubmit(MobileGateway.RecoveryPasswordSubmit_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRecoveryPasswordSubmitMethod(), getCallOptions()), request, responseObserver);
    }

    public void openGameLog(MobileGateway.OpenGameLog_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getOpenGameLogMethod(), getCallOptions()), request, responseObserver);
    }

    public void installGameLog(MobileGateway.InstallGameLog_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInstallGameLogMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProfile(MobileGateway.GetProfile_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.GetProfile_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProfileMethod(), getCallOptions()), request, responseObserver);
    }

    public void resendOTP(MobileGateway.ResendOTP_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.ResendOTP_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getResendOTPMethod(), getCallOptions()), request, responseObserver);
    }

    public void sdkInit(MobileGateway.SdkInit_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.SdkInit_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSdkInitMethod(), getCallOptions()), request, responseObserver);
    }

    public void requestActive(MobileGateway.RequestActive_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.RequestActive_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRequestActiveMethod(), getCallOptions()), request, responseObserver);
    }

    public void iAPInit(MobileGateway.IAPInit_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.IAPInit_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIAPInitMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The same call shape as every method above, bound to the FinalizeIAP descriptor.
     */
    public void finalizeIAP(MobileGateway.FinalizeIAP_Request request,
        io.grpc.stub.StreamObserver<MobileGateway.Empty_Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFinalizeIAPMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client: each method waits on the calling thread for the single response. A status
   * other than OK is thrown from the method as a StatusRuntimeException.
   */
  public static final class syroTorBlockingStub extends io.grpc.stub.AbstractBlockingStub<syroTorBlockingStub> {
    /**
     * Private; reached through newBlockingStub or build().
     */
    private syroTorBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with methods to copy the stub with new CallOptions while keeping it blocking.
     */
    @Override
    protected syroTorBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new syroTorBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall takes the Channel itself and creates the ClientCall internally, unlike the
     * async and future stubs, which call newCall here.
     */
    public MobileGateway.String_Response healthCheck(MobileGateway.Empty_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHealthCheckMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the Empty_Response arrives. If the CallOptions carry a deadline, the wait ends
     * with DEADLINE_EXCEEDED thrown as a StatusRuntimeException.
     */
    public MobileGateway.Empty_Response subcribeEvents(MobileGateway.SubcribeEvents_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSubcribeEventsMethod(), getCallOptions(), request);
    }

    public MobileGateway.Register_Response register(MobileGateway.Register_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterMethod(), getCallOptions(), request);
    }

    public MobileGateway.ActiveAccount_Response activeAccount(MobileGateway.ActiveAccount_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getActiveAccountMethod(), getCallOptions(), request);
    }

    /**
     * Returns the Login_Response directly; failures never return null but throw.
     */
    public MobileGateway.Login_Response login(MobileGateway.Login_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLoginMethod(), getCallOptions(), request);
    }

    public MobileGateway.Empty_Response logout(MobileGateway.Logout_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLogoutMethod(), getCallOptions(), request);
    }

    public MobileGateway.LoginByAccessToken_Response loginByAccessToken(MobileGateway.LoginByAccessToken_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLoginByAccessTokenMethod(), getCallOptions(), request);
    }

    public MobileGateway.LinkAccount_Response linkAccount(MobileGateway.LinkAccount_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLinkAccountMethod(), getCallOptions(), request);
    }

    public MobileGateway.RecoveryPasswordRequest_Response recoveryPasswordRequest(MobileGateway.RecoveryPasswordRequest_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecoveryPasswordRequestMethod(), getCallOptions(), request);
    }

    public MobileGateway.Empty_Response recoveryPasswordSubmit(MobileGateway.RecoveryPasswordSubmit_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecoveryPasswordSubmitMethod(), getCallOptions(), request);
    }

    public MobileGateway.Empty_Response openGameLog(MobileGateway.OpenGameLog_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getOpenGameLogMethod(), getCallOptions(), request);
    }

    public MobileGateway.Empty_Response installGameLog(MobileGateway.InstallGameLog_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInstallGameLogMethod(), getCallOptions(), request);
    }

    public MobileGateway.GetProfile_Response getProfile(MobileGateway.GetProfile_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProfileMethod(), getCallOptions(), request);
    }

    public MobileGateway.ResendOTP_Response resendOTP(MobileGateway.ResendOTP_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getResendOTPMethod(), getCallOptions(), request);
    }

    public MobileGateway.SdkInit_Response sdkInit(MobileGateway.SdkInit_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSdkInitMethod(), getCallOptions(), request);
    }

    public MobileGateway.RequestActive_Response requestActive(MobileGateway.RequestActive_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRequestActiveMethod(), getCallOptions(), request);
    }

    public MobileGateway.IAPInit_Response iAPInit(MobileGateway.IAPInit_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIAPInitMethod(), getCallOptions(), request);
    }

    /**
     * Last blocking method; it follows the same pattern with the FinalizeIAP descriptor.
     */
    public MobileGateway.Empty_Response finalizeIAP(MobileGateway.FinalizeIAP_Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFinalizeIAPMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client: each method returns a ListenableFuture that completes with the response
   * or fails with the call's status exception. Cancelling the future cancels the RPC.
   */
  public static final class syroTorFutureStub extends io.grpc.stub.AbstractFutureStub<syroTorFutureStub> {
    /**
     * Private; reached through newFutureStub or build().
     */
    private syroTorFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps copies made by the with methods as future stubs.
     */
    @Override
    protected syroTorFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new syroTorFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall sends the request once and half-closes at once. The future's get() then
     * yields the String_Response or throws an ExecutionException wrapping the status error.
     */
    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.String_Response> healthCheck(
        MobileGateway.Empty_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHealthCheckMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Empty_Response> subcribeEvents(
        MobileGateway.SubcribeEvents_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSubcribeEventsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Register_Response> register(
        MobileGateway.Register_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.ActiveAccount_Response> activeAccount(
        MobileGateway.ActiveAccount_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getActiveAccountMethod(), getCallOptions()), request);
    }

    /**
     * The returned future has no listeners yet; callbacks the caller attaches run when the call
     * finishes.
     */
    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Login_Response> login(
        MobileGateway.Login_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLoginMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Empty_Response> logout(
        MobileGateway.Logout_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLogoutMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.LoginByAccessToken_Response> loginByAccessToken(
        MobileGateway.LoginByAccessToken_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLoginByAccessTokenMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.LinkAccount_Response> linkAccount(
        MobileGateway.LinkAccount_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLinkAccountMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.RecoveryPasswordRequest_Response> recoveryPasswordRequest(
        MobileGateway.RecoveryPasswordRequest_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRecoveryPasswordRequestMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Empty_Response> recoveryPasswordSubmit(
        MobileGateway.RecoveryPasswordSubmit_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRecoveryPasswordSubmitMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Empty_Response> openGameLog(
        MobileGateway.OpenGameLog_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getOpenGameLogMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Empty_Response> installGameLog(
        MobileGateway.InstallGameLog_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInstallGameLogMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.GetProfile_Response> getProfile(
        MobileGateway.GetProfile_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProfileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.ResendOTP_Response> resendOTP(
        MobileGateway.ResendOTP_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getResendOTPMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.SdkInit_Response> sdkInit(
        MobileGateway.SdkInit_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSdkInitMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.RequestActive_Response> requestActive(
        MobileGateway.RequestActive_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRequestActiveMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.IAPInit_Response> iAPInit(
        MobileGateway.IAPInit_Request request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIAPInitMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MobileGateway.Empty_Response> finalizeIAP(
        MobileGateway.FinalizeIAP_Request request) {
      // Last future method; it uses the FinalizeIAP descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getFinalizeIAPMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids run from 0 to 17 in the order the RPCs are declared. They only need to be distinct and to
   * agree between bindService and the switch in MethodHandlers.invoke, since nothing else reads
   * these private constants.
   */
  private static final int METHODID_HEALTH_CHECK = 0;
  private static final int METHODID_SUBCRIBE_EVENTS = 1;
  private static final int METHODID_REGISTER = 2;
  private static final int METHODID_ACTIVE_ACCOUNT = 3;
  private static final int METHODID_LOGIN = 4;
  private static final int METHODID_LOGOUT = 5;
  private static final int METHODID_LOGIN_BY_ACCESS_TOKEN = 6;
  private static final int METHODID_LINK_ACCOUNT = 7;
  private static final int METHODID_RECOVERY_PASSWORD_REQUEST = 8;
  private static final int METHODID_RECOVERY_PASSWORD_SUBMIT = 9;
  private static final int METHODID_OPEN_GAME_LOG = 10;
  private static final int METHODID_INSTALL_GAME_LOG = 11;
  private static final int METHODID_GET_PROFILE = 12;
  private static final int METHODID_RESEND_OTP = 13;
  private static final int METHODID_SDK_INIT = 14;
  private static final int METHODID_REQUEST_ACTIVE = 15;
  private static final int METHODID_IAPINIT = 16;
  /**
   * The highest id. A new RPC would take 18 and need both an addMethod in bindService and a case
   * in invoke; otherwise the switch falls to its default and throws AssertionError.
   */
  private static final int METHODID_FINALIZE_IAP = 17;

  /**
   * Adapts the server call machinery to syroTorImplBase. The class implements all four ServerCalls
   * handler interfaces, so one type can serve any call kind, with methodId choosing the target.
   * Only the unary invoke has cases, matching the asyncUnaryCall registrations in bindService.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overrides receive the calls. It is the same instance that ran
     * bindService, so one handler per RPC shares it.
     */
    private final syroTorImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed at construction, and the only input to the dispatch
     * switch.
     */
    private final int methodId;

    /**
     * Package-private: only bindService creates these, with this and a constant id.
     */
    MethodHandlers(syroTorImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called once for each incoming unary call with the decoded request. The casts are unchecked
     * because Req and Resp are erased. They hold as long as each id is bound in bindService with
     * the descriptor of the same RPC, whose marshaller produced the request. Example: a call to
     * "syroTor.syroTor/Login" was bound with METHODID_LOGIN, value 4, so the switch takes case 4
     * and casts to Login_Request.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Switching on a final int set once lets one class serve every RPC without a separate
      // handler type per method.
      switch (methodId) {
        // Id 0: the request arrives as Empty_Request, and the override replies with
        // String_Response.
        case METHODID_HEALTH_CHECK:
          serviceImpl.healthCheck((MobileGateway.Empty_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.String_Response>) responseObserver);
          // Every case breaks right after handing off. The override is responsible for finishing
          // the call through the observer, and this method returns without waiting.
          break;
        case METHODID_SUBCRIBE_EVENTS:
          serviceImpl.subcribeEvents((MobileGateway.SubcribeEvents_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Empty_Response>) responseObserver);
          break;
        case METHODID_REGISTER:
          serviceImpl.register((MobileGateway.Register_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Register_Response>) responseObserver);
          break;
        case METHODID_ACTIVE_ACCOUNT:
          serviceImpl.activeAccount((MobileGateway.ActiveAccount_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.ActiveAccount_Response>) responseObserver);
          break;
        case METHODID_LOGIN:
          serviceImpl.login((MobileGateway.Login_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Login_Response>) responseObserver);
          break;
        case METHODID_LOGOUT:
          serviceImpl.logout((MobileGateway.Logout_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Empty_Response>) responseObserver);
          break;
        case METHODID_LOGIN_BY_ACCESS_TOKEN:
          serviceImpl.loginByAccessToken((MobileGateway.LoginByAccessToken_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.LoginByAccessToken_Response>) responseObserver);
          break;
        case METHODID_LINK_ACCOUNT:
          serviceImpl.linkAccount((MobileGateway.LinkAccount_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.LinkAccount_Response>) responseObserver);
          break;
        case METHODID_RECOVERY_PASSWORD_REQUEST:
          serviceImpl.recoveryPasswordRequest((MobileGateway.RecoveryPasswordRequest_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.RecoveryPasswordRequest_Response>) responseObserver);
          break;
        // Id 9: the observer is cast to take Empty_Response, the reply type declared for
        // RecoveryPasswordSubmit.
        case METHODID_RECOVERY_PASSWORD_SUBMIT:
          serviceImpl.recoveryPasswordSubmit((MobileGateway.RecoveryPasswordSubmit_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Empty_Response>) responseObserver);
          break;
        case METHODID_OPEN_GAME_LOG:
          serviceImpl.openGameLog((MobileGateway.OpenGameLog_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Empty_Response>) responseObserver);
          break;
        case METHODID_INSTALL_GAME_LOG:
          serviceImpl.installGameLog((MobileGateway.InstallGameLog_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Empty_Response>) responseObserver);
          break;
        case METHODID_GET_PROFILE:
          serviceImpl.getProfile((MobileGateway.GetProfile_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.GetProfile_Response>) responseObserver);
          break;
        case METHODID_RESEND_OTP:
          serviceImpl.resendOTP((MobileGateway.ResendOTP_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.ResendOTP_Response>) responseObserver);
          break;
        case METHODID_SDK_INIT:
          serviceImpl.sdkInit((MobileGateway.SdkInit_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.SdkInit_Response>) responseObserver);
          break;
        case METHODID_REQUEST_ACTIVE:
          serviceImpl.requestActive((MobileGateway.RequestActive_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.RequestActive_Response>) responseObserver);
          break;
        case METHODID_IAPINIT:
          serviceImpl.iAPInit((MobileGateway.IAPInit_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.IAPInit_Response>) responseObserver);
          break;
        // Id 17, the last case. Each id from 0 to 17 has exactly one case here.
        case METHODID_FINALIZE_IAP:
          serviceImpl.finalizeIAP((MobileGateway.FinalizeIAP_Request) request,
              (io.grpc.stub.StreamObserver<MobileGateway.Empty_Response>) responseObserver);
          break;
        // Not reached while every id passed in bindService has a case. The AssertionError marks a
        // mismatch between the id table and this switch.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Serves the client-streaming and bidirectional handler interfaces. The switch has no cases,
     * so any call throws AssertionError. bindService registers only unary handlers, so the server
     * does not call this method for any RPC in this service.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Lazily built ServiceDescriptor. It is null until getServiceDescriptor first runs, including
   * when bindService calls it.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked lazy build as the method getters, under the same class lock.
   * Calling those getters while holding the lock is allowed because Java's intrinsic locks are
   * reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read on the fast path, as in the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (syroTorGrpc.class) {
        // Rereads under the lock, so a thread that waited while another thread built the
        // descriptor returns that thread's instance.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all eighteen descriptors under SERVICE_NAME. The builder checks that each
          // method's full name begins with this service name, so a mismatch throws here on the
          // first call.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getHealthCheckMethod())
              .addMethod(getSubcribeEventsMethod())
              .addMethod(getRegisterMethod())
              .addMethod(getActiveAccountMethod())
              .addMethod(getLoginMethod())
              .addMethod(getLogoutMethod())
              .addMethod(getLoginByAccessTokenMethod())
              .addMethod(getLinkAccountMethod())
              .addMethod(getRecoveryPasswordRequestMethod())
              .addMethod(getRecoveryPasswordSubmitMethod())
              .addMethod(getOpenGameLogMethod())
              .addMethod(getInstallGameLogMethod())
              .addMethod(getGetProfileMethod())
              .addMethod(getResendOTPMethod())
              .addMethod(getSdkInitMethod())
              .addMethod(getRequestActiveMethod())
              .addMethod(getIAPInitMethod())
              .addMethod(getFinalizeIAPMethod())
              .build();
        }
      }
    }
    // Every caller gets the same descriptor. bindService relies on it to validate the methods it
    // binds.
    return result;
  }
}
