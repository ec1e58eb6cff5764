/*
 * Recursive-descent parser that reads tokens from an ExprTokenManager and builds a tree of node
 * objects through a shared ParserState. parse is the entry point and descends through one method
 * per precedence level: parseSequence, parseTerms, parseSum, parseProduct, parsePrefix,
 * parsePower, parseAtom and parseLiteral. Each level parses the next tighter level, then loops
 * while the next token kind is one of its own operators, wrapping the result in a node. Every
 * method shares the token cursor (token, nextKind, generation), so one instance parses one input
 * at a time, and it must be built or reInit'd before parse runs. Failed choices stamp
 * expectedFlags with the current generation, and generateParseException turns those stamps into
 * the set of token kinds that would have been accepted.
 */
package expr.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * All parser and cursor state lives in instance fields, so an instance must not run two parses at
 * once; nested parse calls for parenthesised groups reuse the same cursor.
 */
public final class ExpressionParser implements ExprParserConstants, ExprTreeConstants
{
    /**
     * Receives every node scope opened and closed below; the reInit methods call reset on it,
     * while the constructors rely on this fresh instance.
     */
    protected ParserState treeBuilder = new ParserState();

    // Records the first token covered by a node when its scope opens.
    void setLeft(Node2 node)
    {
        // getToken(1) is the first token not yet consumed, so this must run before the node's
        // first token is consumed for that token to become firstToken.
        BaseNode baseNode = (BaseNode)node;
        baseNode.firstToken = getToken(1);
    }

    // Records the last token covered by a node when its scope closes.
    void setRight(Node2 node)
    {
        // getToken(0) is the last consumed token, so this must run after the node's final token is
        // consumed.
        BaseNode baseNode = (BaseNode)node;
        baseNode.lastToken = getToken(0);
    }

/**
 * Supplies tokens on demand whenever the lookahead chain hanging off token runs out.
 */
public ExprTokenManager tokenSource;
/**
 * Left null by the constructor that takes a token manager directly.
 */
CharStream charStream;
/**
 * Last consumed token; its next links form the lookahead chain, so tokens already fetched are
 * reused instead of read again.
 */
public Token token;
public Token nextToken;
/**
 * Cached kind of the token after token, or -1 when it must be fetched again; every consume resets
 * it to -1.
 */
private int nextKind;
/**
 * Count of tokens consumed so far, used to tell which choice points failed without any progress.
 */
private int generation;

/**
 * Builds the root node; it is also re-entered by parseLiteral for each parenthesised group, so
 * nested groups become nested Start nodes.
 */
public final StartNode parse() throws ParseException2 {
  /*@bgen(jjtree) Start */
  StartNode jjtn000 = new StartNode(0);
  // True while the node's scope is still open; it decides whether an exception clears the open
  // scope or pops an already closed node, and whether finally still has to close it.
  boolean jjtc000 = true;
  treeBuilder.openNodeScope(jjtn000);
  setLeft(jjtn000);
  try {
    parseSequence();
    // Closing before the flag goes false means finally will not close the node a second time on
    // the success path.
    treeBuilder.closeNodeScope(jjtn000, true);
    jjtc000 = false;
    setRight(jjtn000);
    return jjtn000;
  } catch (Throwable jjte000) {
    // An open scope is cleared so a half-built node is discarded; the flag is then set false so
    // finally does not close it.
    if (jjtc000) {
      treeBuilder.clearNodeScope(jjtn000);
      jjtc000 = false;
    } else {
      treeBuilder.popNodeScope();
    }
  // The body can only throw unchecked exceptions or ParseException2, so any other Throwable
  // reaching the last line is an Error and the cast holds.
  if (jjte000 instanceof RuntimeException) {
    throw (RuntimeException)jjte000;
  }
  if (jjte000 instanceof ParseException2) {
    throw (ParseException2)jjte000;
  }
  throw (Error)jjte000;
  } finally {
    if (jjtc000) {
      treeBuilder.closeNodeScope(jjtn000, true);
    setRight(jjtn000);
    }
  }
}

/**
 * Loops over operator kind 17, each time pairing the tree built so far with the next parseTerms
 * result.
 */
public final void parseSequence() throws ParseException2 {
  parseTerms();
  label_1:
  while (true) {
    // Reuses the cached kind when known; otherwise fetchNextKind peeks one token ahead without
    // consuming it.
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 17:
      ;
      break;
    default:
      // Stamps this choice point with the current generation; if the next consume fails with no
      // token consumed in between, generateParseException reports this point's expected kinds.
      expectedFlags[0] = generation;
      break label_1;
    }
    // The operator is consumed before the node opens, so setLeft below records the first token of
    // the right operand, not of the left operand.
    consumeToken(17);
/*@bgen(jjtree) TermNode */
      TermNode jjtn001 = new TermNode(2);
      boolean jjtc001 = true;
      treeBuilder.openNodeScope(jjtn001);
      setLeft(jjtn001);
      try {
      parseTerms();
      } catch (Throwable jjte001) {
        if (jjtc001) {
          treeBuilder.clearNodeScope(jjtn001);
        jjtc001 = false;
        } else {
          treeBuilder.popNodeScope();
        }
  if (jjte001 instanceof RuntimeException) {
    throw (RuntimeException)jjte001;
  }
  if (jjte001 instanceof ParseException2) {
    throw (ParseException2)jjte001;
  }
  throw (Error)jjte001;
      } finally {
        if (jjtc001) {
          // A count of 2 asks the tree builder for two children: the operand built before the
          // operator and the one just parsed. For a 17 b 17 c, the first pass joins a and b, and
          // the second joins that node with c, so the chain groups to the left.
          treeBuilder.closeNodeScope(jjtn001, 2);
      setRight(jjtn001);
        }
      }
  }
}

/**
 * Same loop shape as parseSequence, one level tighter, on operator kind 18, building BinaryNode
 * pairs from parseSum results.
 */
public final void parseTerms() throws ParseException2 {
  parseSum();
  label_2:
  while (true) {
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 18:
      ;
      break;
    default:
      expectedFlags[1] = generation;
      break label_2;
    }
    consumeToken(18);
/*@bgen(jjtree) BinaryNode */
      BinaryNode jjtn001 =  new BinaryNode(3);
      boolean jjtc001 = true;
      treeBuilder.openNodeScope(jjtn001);
      setLeft(jjtn001);
      try {
      parseSum();
      } catch (Throwable jjte001) {
        if (jjtc001) {
          treeBuilder.clearNodeScope(jjtn001);
        jjtc001 = false;
        } else {
          treeBuilder.popNodeScope();
        }
  if (jjte001 instanceof RuntimeException) {
    throw (RuntimeException)jjte001;
  }
  if (jjte001 instanceof ParseException2) {
    throw (ParseException2)jjte001;
  }
  throw (Error)jjte001;
      } finally {
        if (jjtc001) {
          treeBuilder.closeNodeScope(jjtn001, 2);
      setRight(jjtn001);
        }
      }
  }
}

/**
 * Loops while the next kind is 11 or 14; the first switch only decides whether to continue, and
 * the second chooses the node type.
 */
public final void parseSum() throws ParseException2 {
  parseProduct();
  label_3:
  while (true) {
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 11:
    case 14:
      ;
      break;
    default:
      expectedFlags[2] = generation;
      break label_3;
    }
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 11:
      consumeToken(11);
/*@bgen(jjtree) ExpressionNode */
        ExpressionNode jjtn001 = new ExpressionNode(4);
        boolean jjtc001 = true;
        treeBuilder.openNodeScope(jjtn001);
        setLeft(jjtn001);
        try {
        parseProduct();
        } catch (Throwable jjte001) {
          if (jjtc001) {
            treeBuilder.clearNodeScope(jjtn001);
          jjtc001 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte001 instanceof RuntimeException) {
    throw (RuntimeException)jjte001;
  }
  if (jjte001 instanceof ParseException2) {
    throw (ParseException2)jjte001;
  }
  throw (Error)jjte001;
        } finally {
          if (jjtc001) {
            // Two children, left operand first, so a 11 b 14 c becomes a ReturnNode whose first
            // child is the ExpressionNode for a and b.
            treeBuilder.closeNodeScope(jjtn001, 2);
        setRight(jjtn001);
          }
        }
      break;
    case 14:
      consumeToken(14);
/*@bgen(jjtree) ReturnNode */
        ReturnNode jjtn002 = new ReturnNode(5);
        boolean jjtc002 = true;
        treeBuilder.openNodeScope(jjtn002);
        setLeft(jjtn002);
        try {
        parseProduct();
        } catch (Throwable jjte002) {
          if (jjtc002) {
            treeBuilder.clearNodeScope(jjtn002);
          jjtc002 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte002 instanceof RuntimeException) {
    throw (RuntimeException)jjte002;
  }
  if (jjte002 instanceof ParseException2) {
    throw (ParseException2)jjte002;
  }
  throw (Error)jjte002;
        } finally {
          if (jjtc002) {
            treeBuilder.closeNodeScope(jjtn002, 2);
        setRight(jjtn002);
          }
        }
      break;
    default:
      // Reached only if the two switches disagree on the kind; consumeToken(-1) throws unless the
      // next token has kind -1, which reports the kinds stamped at this generation.
      expectedFlags[3] = generation;
      consumeToken(-1);
      throw new ParseException2();
    }
  }
}

/**
 * Tightest binary level above parsePrefix; besides binary operators it also accepts postfix forms
 * that wrap the operand already built.
 */
public final void parseProduct() throws ParseException2 {
  parsePrefix();
  label_4:
  while (true) {
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 12:
    case 13:
    case 15:
    case 16:
    case 19:
    case 20:
    case 21:
    case 22:
    case 23:
      ;
      break;
    default:
      expectedFlags[4] = generation;
      break label_4;
    }
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 12:
    case 13:
    case 15:
    case 16:
      // The four kinds in this inner switch all take a parsePrefix right operand and differ only
      // in the node created.
      switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
      case 12:
        consumeToken(12);
/*@bgen(jjtree) MethodNode */
          MethodNode jjtn001 = new MethodNode(8);
          boolean jjtc001 = true;
          treeBuilder.openNodeScope(jjtn001);
          setLeft(jjtn001);
          try {
          parsePrefix();
          } catch (Throwable jjte001) {
            if (jjtc001) {
              treeBuilder.clearNodeScope(jjtn001);
            jjtc001 = false;
            } else {
              treeBuilder.popNodeScope();
            }
  if (jjte001 instanceof RuntimeException) {
    throw (RuntimeException)jjte001;
  }
  if (jjte001 instanceof ParseException2) {
    throw (ParseException2)jjte001;
  }
  throw (Error)jjte001;
          } finally {
            if (jjtc001) {
              treeBuilder.closeNodeScope(jjtn001, 2);
          setRight(jjtn001);
            }
          }
        break;
      case 13:
        consumeToken(13);
/*@bgen(jjtree) HashNode */
          HashNode jjtn002 = new HashNode(9);
          boolean jjtc002 = true;
          treeBuilder.openNodeScope(jjtn002);
          setLeft(jjtn002);
          try {
          parsePrefix();
          } catch (Throwable jjte002) {
            if (jjtc002) {
              treeBuilder.clearNodeScope(jjtn002);
            jjtc002 = false;
            } else {
              treeBuilder.popNodeScope();
            }
  if (jjte002 instanceof RuntimeException) {
    throw (RuntimeException)jjte002;
  }
  if (jjte002 instanceof ParseException2) {
    throw (ParseException2)jjte002;
  }
  throw (Error)jjte002;
          } finally {
            if (jjtc002) {
              treeBuilder.closeNodeScope(jjtn002, 2);
          setRight(jjtn002);
            }
          }
        break;
      case 15:
        consumeToken(15);
/*@bgen(jjtree) OperandNode */
          OperandNode jjtn003 = new OperandNode(6);
          boolean jjtc003 = true;
          treeBuilder.openNodeScope(jjtn003);
          setLeft(jjtn003);
          try {
          parsePrefix();
          } catch (Throwable jjte003) {
            if (jjtc003) {
              treeBuilder.clearNodeScope(jjtn003);
            jjtc003 = false;
            } else {
              treeBuilder.popNodeScope();
            }
  if (jjte003 instanceof RuntimeException) {
    throw (RuntimeException)jjte003;
  }
  if (jjte003 instanceof ParseException2) {
    throw (ParseException2)jjte003;
  }
  throw (Error)jjte003;
          } finally {
            if (jjtc003) {
              treeBuilder.closeNodeScope(jjtn003, 2);
          setRight(jjtn003);
            }
          }
        break;
      case 16:
        consumeToken(16);
/*@bgen(jjtree) IfNode */
          IfNode jjtn004 = new IfNode(7);
          boolean jjtc004 = true;
          treeBuilder.openNodeScope(jjtn004);
          setLeft(jjtn004);
          try {
          parsePrefix();
          } catch (Throwable jjte004) {
            if (jjtc004) {
              treeBuilder.clearNodeScope(jjtn004);
            jjtc004 = false;
            } else {
              treeBuilder.popNodeScope();
            }
  if (jjte004 instanceof RuntimeException) {
    throw (RuntimeException)jjte004;
  }
  if (jjte004 instanceof ParseException2) {
    throw (ParseException2)jjte004;
  }
  throw (Error)jjte004;
          } finally {
            if (jjtc004) {
              treeBuilder.closeNodeScope(jjtn004, 2);
          setRight(jjtn004);
            }
          }
        break;
      default:
        expectedFlags[5] = generation;
        consumeToken(-1);
        throw new ParseException2();
      }
      break;
    case 19:
      consumeToken(19);
/*@bgen(jjtree) CallNode */
        CallNode jjtn005 = new CallNode(10);
        boolean jjtc005 = true;
        treeBuilder.openNodeScope(jjtn005);
        setLeft(jjtn005);
        try {
        parseLiteral();
        } catch (Throwable jjte005) {
          if (jjtc005) {
            treeBuilder.clearNodeScope(jjtn005);
          jjtc005 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte005 instanceof RuntimeException) {
    throw (RuntimeException)jjte005;
  }
  if (jjte005 instanceof ParseException2) {
    throw (ParseException2)jjte005;
  }
  throw (Error)jjte005;
        } finally {
          if (jjtc005) {
            treeBuilder.closeNodeScope(jjtn005, 2);
        setRight(jjtn005);
          }
        }
      break;
    case 20:
/*@bgen(jjtree) KeyNode */
          KeyNode jjtn006 = new KeyNode(12);
          boolean jjtc006 = true;
          treeBuilder.openNodeScope(jjtn006);
          setLeft(jjtn006);
          try {
          consumeToken(20);
          } finally {
            if (jjtc006) {
              treeBuilder.closeNodeScope(jjtn006, 1);
          setRight(jjtn006);
            }
          }
      break;
    case 21:
      consumeToken(21);
/*@bgen(jjtree) SelectNode */
        SelectNode jjtn009 = new SelectNode(11);
        boolean jjtc009 = true;
        treeBuilder.openNodeScope(jjtn009);
        setLeft(jjtn009);
        try {
        parseLiteral();
        } catch (Throwable jjte009) {
          if (jjtc009) {
            treeBuilder.clearNodeScope(jjtn009);
          jjtc009 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte009 instanceof RuntimeException) {
    throw (RuntimeException)jjte009;
  }
  if (jjte009 instanceof ParseException2) {
    throw (ParseException2)jjte009;
  }
  throw (Error)jjte009;
        } finally {
          if (jjtc009) {
            treeBuilder.closeNodeScope(jjtn009, 2);
        setRight(jjtn009);
          }
        }
      break;
    case 22:
/*@bgen(jjtree) ListNode */
          ListNode jjtn007 = new ListNode(13);
          boolean jjtc007 = true;
          treeBuilder.openNodeScope(jjtn007);
          setLeft(jjtn007);
          try {
          consumeToken(22);
          } finally {
            if (jjtc007) {
              treeBuilder.closeNodeScope(jjtn007, 1);
          setRight(jjtn007);
            }
          }
      break;
    case 23:
      // Kind 23 is consumed before the node opens, so firstToken is the kind 24 token that must
      // follow it; a missing 24 makes consumeToken throw.
      consumeToken(23);
/*@bgen(jjtree) NameNode */
        NameNode jjtn008 = new NameNode(14);
        boolean jjtc008 = true;
        treeBuilder.openNodeScope(jjtn008);
        setLeft(jjtn008);
        try {
        consumeToken(24);
        } finally {
          if (jjtc008) {
            treeBuilder.closeNodeScope(jjtn008, 1);
          setRight(jjtn008);
          }
        }
      break;
    default:
      expectedFlags[6] = generation;
      consumeToken(-1);
      throw new ParseException2();
    }
  }
}

/**
 * Loops on kinds 6 and 7 after a parsePower result, building ExprNode or WhileNode pairs.
 */
public final void parsePrefix() throws ParseException2 {
  parsePower();
  label_5:
  while (true) {
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 6:
    case 7:
      ;
      break;
    default:
      expectedFlags[7] = generation;
      break label_5;
    }
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 6:
      consumeToken(6);
/*@bgen(jjtree) ExprNode */
        ExprNode jjtn001 = new ExprNode(15);
        boolean jjtc001 = true;
        treeBuilder.openNodeScope(jjtn001);
        setLeft(jjtn001);
        try {
        parsePower();
        } catch (Throwable jjte001) {
          if (jjtc001) {
            treeBuilder.clearNodeScope(jjtn001);
          jjtc001 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte001 instanceof RuntimeException) {
    throw (RuntimeException)jjte001;
  }
  if (jjte001 instanceof ParseException2) {
    throw (ParseException2)jjte001;
  }
  throw (Error)jjte001;
        } finally {
          if (jjtc001) {
            treeBuilder.closeNodeScope(jjtn001, 2);
        setRight(jjtn001);
          }
        }
      break;
    case 7:
      consumeToken(7);
/*@bgen(jjtree) WhileNode */
        WhileNode jjtn002 = new WhileNode(16);
        boolean jjtc002 = true;
        treeBuilder.openNodeScope(jjtn002);
        setLeft(jjtn002);
        try {
        parsePower();
        } catch (Throwable jjte002) {
          if (jjtc002) {
            treeBuilder.clearNodeScope(jjtn002);
          jjtc002 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte002 instanceof RuntimeException) {
    throw (RuntimeException)jjte002;
  }
  if (jjte002 instanceof ParseException2) {
    throw (ParseException2)jjte002;
  }
  throw (Error)jjte002;
        } finally {
          if (jjtc002) {
            treeBuilder.closeNodeScope(jjtn002, 2);
        setRight(jjtn002);
          }
        }
      break;
    default:
      expectedFlags[8] = generation;
      consumeToken(-1);
      throw new ParseException2();
    }
  }
}

/**
 * Tightest binary level: kinds 8, 9 and 10 join two parseAtom results.
 */
public final void parsePower() throws ParseException2 {
  parseAtom();
  label_6:
  while (true) {
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 8:
    case 9:
    case 10:
      ;
      break;
    default:
      expectedFlags[9] = generation;
      break label_6;
    }
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 8:
      consumeToken(8);
/*@bgen(jjtree) PrimaryNode */
        PrimaryNode jjtn001 = new PrimaryNode(17);
        boolean jjtc001 = true;
        treeBuilder.openNodeScope(jjtn001);
        setLeft(jjtn001);
        try {
        parseAtom();
        } catch (Throwable jjte001) {
          if (jjtc001) {
            treeBuilder.clearNodeScope(jjtn001);
          jjtc001 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte001 instanceof RuntimeException) {
    throw (RuntimeException)jjte001;
  }
  if (jjte001 instanceof ParseException2) {
    throw (ParseException2)jjte001;
  }
  throw (Error)jjte001;
        } finally {
          if (jjtc001) {
            treeBuilder.closeNodeScope(jjtn001, 2);
        setRight(jjtn001);
          }
        }
      break;
    case 9:
      consumeToken(9);
/*@bgen(jjtree) DeclarationNode */
        DeclarationNode jjtn002 = new DeclarationNode(18);
        boolean jjtc002 = true;
        treeBuilder.openNodeScope(jjtn002);
        setLeft(jjtn002);
        try {
        parseAtom();
        } catch (Throwable jjte002) {
          if (jjtc002) {
            treeBuilder.clearNodeScope(jjtn002);
          jjtc002 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte002 instanceof RuntimeException) {
    throw (RuntimeException)jjte002;
  }
  if (jjte002 instanceof ParseException2) {
    throw (ParseException2)jjte002;
  }
  throw (Error)jjte002;
        } finally {
          if (jjtc002) {
            treeBuilder.closeNodeScope(jjtn002, 2);
        setRight(jjtn002);
          }
        }
      break;
    case 10:
      consumeToken(10);
/*@bgen(jjtree) UnaryNode */
        UnaryNode jjtn003 = new UnaryNode(19);
        boolean jjtc003 = true;
        treeBuilder.openNodeScope(jjtn003);
        setLeft(jjtn003);
        try {
        parseAtom();
        } catch (Throwable jjte003) {
          if (jjtc003) {
            treeBuilder.clearNodeScope(jjtn003);
          jjtc003 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte003 instanceof RuntimeException) {
    throw (RuntimeException)jjte003;
  }
  if (jjte003 instanceof ParseException2) {
    throw (ParseException2)jjte003;
  }
  throw (Error)jjte003;
        } finally {
          if (jjtc003) {
            treeBuilder.closeNodeScope(jjtn003, 2);
        setRight(jjtn003);
          }
        }
      break;
    default:
      expectedFlags[10] = generation;
      consumeToken(-1);
      throw new ParseException2();
    }
  }
}

/**
 * Kinds 6 and 7 also act as prefixes here; parsePrefix treats them as infix only after an operand
 * has been parsed.
 */
public final void parseAtom() throws ParseException2 {
  switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
  case 6:
  case 7:
    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
    case 6:
      // A leading 6 is consumed and dropped, adding no node, so 6 a yields just the node for a.
      consumeToken(6);
      parseAtom();
      break;
    case 7:
      consumeToken(7);
/*@bgen(jjtree) QueryNode */
        QueryNode jjtn001 = new QueryNode(20);
        boolean jjtc001 = true;
        treeBuilder.openNodeScope(jjtn001);
        setLeft(jjtn001);
        try {
        parseAtom();
        } catch (Throwable jjte001) {
          if (jjtc001) {
            treeBuilder.clearNodeScope(jjtn001);
          jjtc001 = false;
          } else {
            treeBuilder.popNodeScope();
          }
  if (jjte001 instanceof RuntimeException) {
    throw (RuntimeException)jjte001;
  }
  if (jjte001 instanceof ParseException2) {
    throw (ParseException2)jjte001;
  }
  throw (Error)jjte001;
        } finally {
          if (jjtc001) {
            // Closed with true rather than a count, so the QueryNode takes whatever the inner
            // parseAtom pushed since the scope opened.
            treeBuilder.closeNodeScope(jjtn001, true);
        setRight(jjtn001);
          }
        }
      break;
    default:
      expectedFlags[11] = generation;
      consumeToken(-1);
      throw new ParseException2();
    }
    break;
  case 25:
  case 26:
  case 27:
  case 28:
  case 29:
    // Only the kinds parseLiteral accepts are sent there, so its own default case is not reached
    // from this path.
    parseLiteral();
    break;
  default:
    expectedFlags[12] = generation;
    consumeToken(-1);
    throw new ParseException2();
  }
}

/**
 * Each literal kind opens a node, consumes exactly one token and closes it with true; nothing is
 * pushed in between, so the node is a leaf whose first and last token are that literal.
 */
public final void parseLiteral() throws ParseException2 {
  switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
  case 25:
/*@bgen(jjtree) JumpNode */
        JumpNode jjtn001 = new JumpNode(21);
        boolean jjtc001 = true;
        treeBuilder.openNodeScope(jjtn001);
        setLeft(jjtn001);
        try {
    consumeToken(25);
    } finally {
      if (jjtc001) {
        treeBuilder.closeNodeScope(jjtn001, true);
      setRight(jjtn001);
      }
    }
    break;
  case 26:
/*@bgen(jjtree) GroupNode */
        GroupNode jjtn002 = new GroupNode(22);
        boolean jjtc002 = true;
        treeBuilder.openNodeScope(jjtn002);
        setLeft(jjtn002);
        try {
    consumeToken(26);
    } finally {
      if (jjtc002) {
        treeBuilder.closeNodeScope(jjtn002, true);
      setRight(jjtn002);
      }
    }
    break;
  case 27:
/*@bgen(jjtree) ValueNode */
        ValueNode jjtn003 = new ValueNode(23);
        boolean jjtc003 = true;
        treeBuilder.openNodeScope(jjtn003);
        setLeft(jjtn003);
        try {
    consumeToken(27);
    } finally {
      if (jjtc003) {
        treeBuilder.closeNodeScope(jjtn003, true);
      setRight(jjtn003);
      }
    }
    break;
  case 28:
/*@bgen(jjtree) XmlNode */
        XmlNode jjtn004 = new XmlNode(24);
        boolean jjtc004 = true;
        treeBuilder.openNodeScope(jjtn004);
        setLeft(jjtn004);
        try {
    consumeToken(28);
    } finally {
      if (jjtc004) {
        treeBuilder.closeNodeScope(jjtn004, true);
      setRight(jjtn004);
      }
    }
    break;
  case 29:
    // Parenthesised sub-expression, parsed into a Start node of its own.
    consumeToken(29);
    // The inner parse returns a Start node that is not used here; the node stays with the tree
    // builder as a child of whatever scope is open.
    parse();
    // Kind 30 must close the group; if it is missing, consumeToken throws with 30 added to the
    // expected kinds.
    consumeToken(30);
    break;
  default:
    expectedFlags[13] = generation;
    consumeToken(-1);
    throw new ParseException2();
  }
}

  /**
   * One slot per choice point, holding the generation at which that point last failed to match; -1
   * means never.
   */
  private final int[] expectedFlags = new int[14];
  // Bit sets of the token kinds expected at each choice point.
  private static int[] expectedFlagSets;
  /**
   * Entry i is a bit set with bit k set when token kind k is accepted at choice point i, in the
   * same order as the expectedFlags slots.
   */
  private static void initExpectedFlags() {
    expectedFlagSets = new int[] {
      0x20000,
      0x40000,
      0x4800,
      0x4800,
      0xf9b000,
      0x1b000,
      0xf9b000,
      0xc0,
      0xc0,
      0x700,
      0x700,
      0xc0,
      0x3e0000c0,
      0x3e000000,
    };
  }
  /** Constructor with InputStream. */
  public ExpressionParser(java.io.InputStream stream) {
     // A null encoding is passed on to CharStream.
     this(stream, null);
  }
  /** Constructor with InputStream and supplied encoding */
  public ExpressionParser(java.io.InputStream stream, String encoding) {
    try {
        // An unsupported encoding is rethrown unchecked, so constructing can fail at runtime.
        charStream = new CharStream(stream, encoding, 1, 1);
    } catch (java.io.UnsupportedEncodingException e) {
        throw new RuntimeException(e);
    }
    tokenSource = new ExprTokenManager(charStream);
    token = new Token();
    nextKind = -1;
    generation = 0;
    // -1 never equals the starting generation 0, so no choice point is reported before it has
    // actually failed.
    for (int i = 0; i < 14; i++) expectedFlags[i] = -1;
  }

  /** Reinitialise. */
  public void reInit(java.io.InputStream stream) {
    reInit(stream, null);
  }
  /** Reinitialise. */
  public void reInit(java.io.InputStream stream, String encoding) {
    // Rebinds the existing CharStream and token manager, so it needs the objects a stream
    // constructor created.
    try { charStream.reInit(stream, encoding, 1, 1); }
    catch(java.io.UnsupportedEncodingException e) { throw new RuntimeException(e); }
    tokenSource.reInit(charStream);
    token = new Token();
    nextKind = -1;
    // Unlike the constructors, reInit must reset the tree builder, since it may still hold nodes
    // from a previous or failed parse.
    treeBuilder.reset();
    generation = 0;
    for (int i = 0; i < 14; i++) expectedFlags[i] = -1;
  }

  /** Constructor. */
  public ExpressionParser(java.io.Reader stream) {
    charStream = new CharStream(stream, 1, 1);
    tokenSource = new ExprTokenManager(charStream);
    token = new Token();
    nextKind = -1;
    generation = 0;
    for (int i = 0; i < 14; i++) expectedFlags[i] = -1;
  }

  /** Reinitialise. */
  public void reInit(java.io.Reader stream) {
    charStream.reInit(stream, 1, 1);
    tokenSource.reInit(charStream);
    token = new Token();
    nextKind = -1;
    treeBuilder.reset();
    generation = 0;
    for (int i = 0; i < 14; i++) expectedFlags[i] = -1;
  }

  /** Constructor with generated Token Manager. */
  public ExpressionParser(ExprTokenManager tm) {
    // Bypasses CharStream creation; the given manager supplies every token.
    tokenSource = tm;
    token = new Token();
    nextKind = -1;
    generation = 0;
    for (int i = 0; i < 14; i++) expectedFlags[i] = -1;
  }

  /** Reinitialise. */
  public void reInit(ExprTokenManager tm) {
    tokenSource = tm;
    token = new Token();
    nextKind = -1;
    treeBuilder.reset();
    generation = 0;
    for (int i = 0; i < 14; i++) expectedFlags[i] = -1;
  }

  /**
   * Advances one token and checks its kind. On a match, generation rises and the token is
   * returned; on a mismatch, token is restored so the failed token stays cached as lookahead,
   * errorKind records the wanted kind, and the built exception is thrown.
   */
  private Token consumeToken(int kind) throws ParseException2 {
    Token oldToken;
    // Uses an already fetched lookahead token when one exists, otherwise reads a new one and links
    // it into the chain.
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = tokenSource.getNextToken();
    // The cached kind described the token just consumed, so it is cleared for the next peek.
    nextKind = -1;
    if (token.kind == kind) {
      generation++;
      return token;
    }
    // Restoring means the exception's current token is the last one matched, and the offending
    // token is its next.
    token = oldToken;
    errorKind = kind;
    throw generateParseException();
  }

  /** Get the next Token. */
  public final Token getNextToken() {
    // Consumes without a kind check, still counting a generation so earlier stamps stop matching.
    if (token.next != null) token = token.next;
    else token = token.next = tokenSource.getNextToken();
    nextKind = -1;
    generation++;
    return token;
  }

  /** Get the specific Token. */
  public final Token getToken(int index) {
    // Walks index links ahead of token, fetching and linking tokens as needed; it does not change
    // token, nextKind or generation.
    Token t = token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = tokenSource.getNextToken();
    }
    return t;
  }

  /**
   * Peeks at the next token, reading it from the token manager and linking it in when none is
   * cached, and stores its kind in nextKind.
   */
  private int fetchNextKind() {
    if ((nextToken = token.next) == null) {
      return (nextKind = (token.next=tokenSource.getNextToken()).kind);
    } else {
      return (nextKind = nextToken.kind);
    }
  }

  /**
   * Scratch list reused by each generateParseException call; cleared at its start.
   */
  private List expansionEntries = new ArrayList();
  private int[] expansionEntry;
  /**
   * Set by a failed consumeToken and consumed by the next generateParseException, which resets it
   * to -1.
   */
  private int errorKind = -1;

  static {
    // Fills expectedFlagSets once per class load, before any parser instance can report an error.
    initExpectedFlags();
  }

/**
 * Collects the accepted token kinds for the error message: the kind a failed consumeToken wanted
 * plus every kind from choice points stamped at the current generation.
 */
public ParseException2 generateParseException() {
    expansionEntries.clear();
    boolean[] la1tokens = new boolean[31];
    // The >= 0 check skips the -1 passed by default branches, so those report only stamped choice
    // points.
    if (errorKind >= 0) {
      la1tokens[errorKind] = true;
      errorKind = -1;
    }
    for (int i = 0; i < 14; i++) {
      // Example: after five tokens generation is 5; a loop that fell out on a mismatch stamped its
      // slot with 5, and if the next consume fails with generation still 5 its kinds are included,
      // while slots stamped 4 or earlier are ignored.
      if (expectedFlags[i] == generation) {
        for (int j = 0; j < 32; j++) {
          if ((expectedFlagSets[i] & (1<<j)) != 0) {
            la1tokens[j] = true;
          }
        }
      }
    }
    // Each accepted kind becomes its own one-element sequence, in ascending kind order.
    for (int i = 0; i < 31; i++) {
      if (la1tokens[i]) {
        expansionEntry = new int[1];
        expansionEntry[0] = i;
        expansionEntries.add(expansionEntry);
      }
    }
    int[][] exptokseq = new int[expansionEntries.size()][];
    for (int i = 0; i < expansionEntries.size(); i++) {
      exptokseq[i] = (int[])expansionEntries.get(i);
    }
    // Passes the last matched token, so the exception can reach the offending token through its
    // next link.
    return new ParseException2(token, exptokseq, tokenImage);
  }

  /**
   * Tracing calls are accepted and have no effect.
   */
  public final void enableTracing() {
  }

  public final void disableTracing() {
  }

}
