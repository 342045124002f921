package com.touchcomp.basementortools.tools.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The text rules the screens rest on: the password digest the login compares, the "@key@" tokens
 * of observations, e-mails and formulas, and the masks and paddings of codes.
 */
public class ToolStringTest {

    @Test
    public void senhaDoLoginEmMD5() throws Exception {
        assertEquals("23cbeacdea458e9ced9807d6cbe2f4d6", ToolMD5.md5("mentor"));
    }

    @Test
    public void tokensDoModeloPreenchidos() {
        String modelo = "Pedido @numero@ de @cliente@ (@numero@), @obs@.";
        List tokens = ToolString.getReplaceTokens(modelo);
        // every occurrence, in order, as the token tables list them
        assertEquals(4, tokens.size());
        assertEquals("cliente", ((StringToken) tokens.get(1)).getChave());
        Map valores = new HashMap();
        valores.put("numero", 42L);
        valores.put("cliente", null);
        // a token without a value in the map stays for the user to fill
        assertEquals("Pedido 42 de  (42), @obs@.", ToolString.build(modelo, valores));
        assertEquals(0, ToolString.getReplaceTokensInArray("sem tokens, e-mail a@b.com").length);
    }

    @Test
    public void codigosRefinadosECompletados() {
        assertEquals("ABC1234", ToolString.refina("abc-1234".toUpperCase()));
        assertEquals("001234", ToolString.completaZeros("1234", 6, true));
        assertEquals("123000000", ToolString.completaZeros("123", 9));
        assertEquals("     42", ToolString.completaEspacos("42", 7, true));
        assertEquals("789", ToolString.removerZerosAEsquerda("000789"));
        assertArrayEquals(new String[]{"12345678", "1"}, ToolString.splitString("12345678-1", new char[10]));
        assertEquals("Acao Nao", ToolString.clearSpecialCharacXML("Ação\u0001 Não"));
    }
}
