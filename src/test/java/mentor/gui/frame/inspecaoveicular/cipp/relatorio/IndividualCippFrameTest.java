package mentor.gui.frame.inspecaoveicular.cipp.relatorio;

import static mentor.gui.TelasTeste.campo;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceObjetos;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.gui.frame.inspecaoveicular.cipp.CippFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The CIPP certificate's front, printed from the CIPP screen's Imprimir through a BI of the CIPPs
 * chosen in its finder: the BI, filtered by the number of the CIPP on the screen, lists that CIPP
 * and not another one.
 */
public class IndividualCippFrameTest {

    private static final String LAYOUT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"CERTIFICADO_CIPP\" pageWidth=\"595\" pageHeight=\"842\""
            + " columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
            + "<field name=\"NUMERO\" class=\"java.lang.Long\"/>"
            + "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/>"
            + "<textFieldExpression><![CDATA[\"CIPP \" + $F{NUMERO}]]></textFieldExpression></textField></band></detail>"
            + "</jasperReport>";

    @Test
    public void imprimeOCippPeloBIEscolhido() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        long numero = System.nanoTime() % 1000000000L;
        ClasseModeloBI[] modelo = new ClasseModeloBI[1];
        BusinessIntelligence[] bi = new BusinessIntelligence[1];
        try {
            Cipp cipp = cipp(dados, numero, "DONO DO CIPP");
            cipp(dados, numero + 1, "DONO DE OUTRO CIPP");
            CoreBdUtil.getInstance().executeWork(s -> {
                modelo[0] = modeloDoCipp();
                s.save(modelo[0]);
                bi[0] = biDoCipp(modelo[0]);
                s.save(bi[0]);
                return null;
            });
            List<String> textos = InspecaoTeste.imprimir(CippFrame.class, cipp, () -> {
                IndividualCippFrame painel = TelasTeste.painelImpressao(IndividualCippFrame.class);
                TelasTeste.escolherNoFinder(BusinessIntelligence.class, "identificador", bi[0].getIdentificador());
                ((SearchEntityBIFrame) campo(painel, "pnlBIFrente")).getBtnPesquisar().doClick();
                return painel;
            });
            assertTrue(textos.toString(), textos.contains("CIPP " + numero));
            assertFalse(textos.toString(), textos.contains("CIPP " + (numero + 1)));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                if (bi[0] != null) {
                    s.delete(s.get(BusinessIntelligence.class, bi[0].getIdentificador()));
                }
                if (modelo[0] != null) {
                    s.delete(s.get(ClasseModeloBI.class, modelo[0].getIdentificador()));
                }
                return null;
            });
            dados.apagar();
        }
    }

    private static Cipp cipp(InspecaoTeste dados, long numero, String dono) throws Exception {
        Cipp c = new Cipp();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setOrdem(dados.ordem(dados.veiculo(), dados.proprietario(dono), dados.tomador("CLIENTE DO CIPP"), (short) 1));
        c.setCancelado((short) 0);
        c.setNrCpp(numero);
        return dados.salvar(c);
    }

    /**
     * The CIPPs' number as NUMERO, under a group of conditions holding the number's, whose value
     * the print fills.
     */
    private static ClasseModeloBI modeloDoCipp() {
        ClasseModeloBI m = new ClasseModeloBI();
        m.setClasse(Cipp.class.getName());
        m.setDescricao("CIPP");
        CheckNodeBI numero = new CheckNodeBI();
        numero.setAtributo("nrCpp");
        numero.setClasse(Long.class.getName());
        numero.setDescricao("NUMERO");
        numero.setClasseModelo(m);
        m.setNodosSelecao(new ArrayList<>(Collections.singletonList(numero)));
        WhereNodeBI porNumero = new WhereNodeBI();
        porNumero.setAtributo("nrCpp");
        porNumero.setClasse(Long.class.getName());
        porNumero.setOpcao((short) 99);
        porNumero.setOperacao((short) 0);
        WhereNodeBI grupo = new WhereNodeBI();
        grupo.setOpcao((short) 0);
        grupo.setClasseModelo(m);
        grupo.setFilhos(new ArrayList<>(Collections.singletonList(porNumero)));
        m.setNodosCondicao(new ArrayList<>(Collections.singletonList(grupo)));
        m.setNodosOrdenacao(new ArrayList<>());
        return m;
    }

    private static BusinessIntelligence biDoCipp(ClasseModeloBI modelo) {
        BusinessIntelligence b = new BusinessIntelligence();
        b.setDescricao("Certificado do CIPP");
        b.setTituloRelatorio("Certificado do CIPP");
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setTipoBI((short) 0);
        b.setTipoImpressora((short) 2);
        b.setAtivo((short) 1);
        BusinessIntelligenceObjetos objetos = new BusinessIntelligenceObjetos();
        objetos.setBusinessIntelligence(b);
        objetos.setClasseModeloBI(modelo);
        b.setBusinessIntelligenceObjetos(objetos);
        BusinessIntelligenceFiles layout = new BusinessIntelligenceFiles();
        layout.setNome("CERTIFICADO_CIPP");
        layout.setArquivoPrincipal((short) 1);
        layout.setSourceJrxml(LAYOUT.getBytes(StandardCharsets.UTF_8));
        layout.setBusinessIntelligence(b);
        b.setBusinessIntelligenceFiles(new ArrayList<>(Collections.singletonList(layout)));
        return b;
    }
}
