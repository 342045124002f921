/*
 * Checks the managerial-index listing screen. The first test chooses an index whose two line
 * expressions mix account references and open variables. It reads the two variable tables the
 * screen fills, expecting the generic cost centre and the open variables each listed once. The
 * second test prints a constant index through a BI that has been saved as the layout. The class
 * setup saves one registered cost centre and the index, and CRIADOS drives the deletion in reverse
 * order.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.ImpressaoTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The listing of a managerial index opened from the menu: choosing the index lists the variables
 * its lines' expressions ask the user for, the generic cost centres of the accounts (a name that is
 * a registered cost centre's code is not one) and the open variables, each once.
 */
public class ListagemIndGerencialFrameTest {

    /**
     * The remainder of nanoTime keeps the codes of this run apart from earlier runs. Unlike a
     * zero-padded suffix, its length can vary.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * The test adds objects at the end, so apagar deletes in reverse order of saving. The BI goes
     * at the front, so it is deleted last.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static IndiceGerencial indice;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // Saved with code "CC" + SUFIXO, the suffix that the CUSTO line also uses. That suffix is
        // therefore a registered cost centre's code and must be left out of the generic list.
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("CC" + SUFIXO);
        cc.setNome("ADMINISTRATIVO");
        cc.setMarca((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(cc));
        CRIADOS.add(cc);
        // VENDEDOR + SUFIXO appears in both lines and var_aliquota appears twice. Each must still
        // be listed only once.
        indice = new IndiceGerencial();
        indice.setDescricao("MARGEM " + SUFIXO);
        indice.setLinhas(new ArrayList<>(Arrays.asList(
                linha("RECEITA", "@plano.conta_010000000000001_VENDEDOR" + SUFIXO + "@ * @var_aliquota@"),
                linha("CUSTO", "@plano.conta_010000000000002_CC" + SUFIXO + "@ + @plano.conta_010000000000003_VENDEDOR" + SUFIXO + "@ - @var_aliquota@ + @var_frete@"))));
        CoreBdUtil.getInstance().executeWork(s -> s.save(indice));
        CRIADOS.add(indice);
    }

    /**
     * Builds an unsaved line. The test saves lines only through the index that holds them.
     */
    private static LinhasIndiceGerencial linha(String descricao, String expressao) {
        LinhasIndiceGerencial l = new LinhasIndiceGerencial();
        l.setDescricao(descricao);
        l.setExpressao(expressao);
        return l;
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    @Test
    public void indiceEscolhidoListaAsVariaveisDasExpressoes() throws Exception {
        ListagemIndGerencialFrame tela = abrir(ListagemIndGerencialFrame.class);
        assertNotNull(tela);
        List<String> centros = new ArrayList<>();
        List<String> abertas = new ArrayList<>();
        naEdt(() -> {
            SearchEntityFrame pnl = campo(tela, "pnlIndiceGerencial");
            // The index is found by typing its id and running the panel's search. Setting the
            // object directly would not do the same thing.
            pnl.getTxtIdentificadorCodigo().setValue(indice.getIdentificador());
            pnl.searchEntityId();
            assertNotNull(pnl.getCurrentObject());
            // Each row is a HashMap whose "VARIAVEL" key holds the variable's name.
            for (Object o : ((ContatoTable) campo(tela, "tblVariaveisCentroCusto")).getObjects()) {
                centros.add((String) ((HashMap) o).get("VARIAVEL"));
            }
            for (Object o : ((ContatoTable) campo(tela, "tblVariaveisAbertas")).getObjects()) {
                abertas.add((String) ((HashMap) o).get("VARIAVEL"));
            }
        });
        // Only the VENDEDOR name remains. The CC name is left out because it matches the saved
        // cost centre's code.
        assertEquals("[VENDEDOR" + SUFIXO + "]", centros.toString());
        // Both open variables are listed once each and in this order, even though var_aliquota
        // occurs twice in the expressions.
        assertEquals("[var_aliquota, var_frete]", abertas.toString());
    }

    /**
     * The index calculated on the screen printed by the BI chosen as its layout: the BI's rows
     * with the lines as calculated.
     */
    @Test
    public void indiceCalculadoImpressoPeloBi() throws Exception {
        IndiceGerencial constante = new IndiceGerencial();
        constante.setDescricao("CONSTANTE " + SUFIXO);
        // "10 * 3" refers to no account, so the calculated value is 30 whatever entries exist on
        // the chosen dates.
        constante.setLinhas(new ArrayList<>(Arrays.asList(linha("TRINTA", "10 * 3"))));
        CoreBdUtil.getInstance().executeWork(s -> s.save(constante));
        CRIADOS.add(constante);
        // The BI's query returns the index's description by the ID_INDICE_GERENCIAL parameter. Its
        // field expression appends the first line's description and value taken from the
        // INDICE_GERENCIAL parameter, which gives "CONSTANTE <suffix> TRINTA = 30.0".
        BusinessIntelligence bi = ImpressaoTeste.biHql("select i.descricao as DESCRICAO from IndiceGerencial i where i.identificador = :ID_INDICE_GERENCIAL",
                "$F{DESCRICAO} + \" \" + ((com.touchcomp.basementor.model.vo.IndiceGerencial) $P{INDICE_GERENCIAL}).getLinhas().get(0).getDescricao() + \" = \" + ((com.touchcomp.basementor.model.vo.IndiceGerencial) $P{INDICE_GERENCIAL}).getLinhas().get(0).getValor()",
                new String[]{"DESCRICAO"}, new String[]{"INDICE_GERENCIAL"});
        CoreBdUtil.getInstance().executeWork(s -> s.save(bi));
        // Inserted at the head of CRIADOS, so the reverse-order cleanup deletes the BI after
        // everything else.
        CRIADOS.add(0, bi);
        ListagemIndGerencialFrame tela = abrir(ListagemIndGerencialFrame.class);
        naEdt(() -> {
            SearchEntityFrame pnl = campo(tela, "pnlIndiceGerencial");
            pnl.getTxtIdentificadorCodigo().setValue(constante.getIdentificador());
            // The other fields set here limit the calculation to today and to the logged company's
            // id.
            pnl.searchEntityId();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(new Date());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(new Date());
            ((ContatoLongTextField) campo(tela, "txtIdEmpresaInicial")).setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            ((ContatoLongTextField) campo(tela, "txtIdEmpresaFinal")).setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            ((SearchEntityFrame) campo(tela, "pnlBi")).setCurrentObject(bi);
        });
        // Cleared right before the click, so only this calculation's messages are searched.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> ((AbstractButton) campo(tela, "btnCalcular")).doClick());
        // Printing waits for the success message, because before it the lines carry no calculated
        // value.
        assertTrue(TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Cálculo realizado com sucesso.")));
        // Returns the printed report's text lines, which are searched for the single expected
        // line.
        List<String> t = ImpressaoTeste.visualizar(tela);
        assertTrue(t.toString(), t.contains("CONSTANTE " + SUFIXO + " TRINTA = 30.0"));
    }
}
