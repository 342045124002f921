package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar.ExportarNotaTerceirosFrame;
import mentor.service.Service;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;

import org.junit.Test;

/**
 * The print of the goods conference screen exports the stored NF-e XML of the third parties'
 * notes of its list, each in a file of its key; a note without XML is named in the message.
 */
public class ConferenciaNFTerceirosFrameTest {

    private static ConferenciaNFTerceiros conferencia(int numero, String chave) throws Exception {
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setNumeroNota(numero);
        n.setChaveNFE(chave);
        LiberacaoNFTerceiros l = new LiberacaoNFTerceiros();
        l.setNotaTerceiros(FiscalTeste.salvar(n));
        ConferenciaNFTerceiros c = new ConferenciaNFTerceiros();
        c.setLiberacaoNota(l);
        return c;
    }

    @Test
    public void xmlDasNotasDaListaExportado() throws Exception {
        FiscalTeste.preparar();
        TelasTeste.entrar();
        String chave = FiscalTeste.chave("12345678000195", "55", 6101, 6101);
        List<ConferenciaNFTerceiros> lista = new ArrayList<>();
        lista.add(conferencia(6101, chave));
        lista.add(conferencia(6102, null));
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        XMLNfeTerceiros xml = service.getOrCreateXMLNFeTerceiros(lista.get(0).getLiberacaoNota().getNotaTerceiros().getIdentificador());
        xml.setChaveNFe(chave);
        xml.setConteudoXML("<nfeProc><NFe><infNFe Id=\"NFe" + chave + "\"/></NFe></nfeProc>");
        service.saveOrUpdate(xml);
        File dir = Files.createTempDirectory("nfterc").toFile();
        try {
            ConferenciaNFTerceirosFrame tela = TelasTeste.abrir(ConferenciaNFTerceirosFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setList(lista);
                ExportarNotaTerceirosFrame painel = TelasTeste.painelImpressao(ExportarNotaTerceirosFrame.class);
                ((ContatoTextField) TelasTeste.campo(painel, "txtDiretorio")).setText(dir.getAbsolutePath());
                TelasTeste.botao(painel, "Exportar").doClick();
            });
        } finally {
            service.delete(xml);
            for (ConferenciaNFTerceiros c : lista) {
                Service.simpleDelete(new CoreBaseDAO(), c.getLiberacaoNota().getNotaTerceiros());
            }
        }
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Notas exportadas. Sem XML armazenado: 6102."));
        assertEquals(xml.getConteudoXML(), new String(Files.readAllBytes(new File(dir, chave + "-nfe.xml").toPath()), "UTF-8"));
    }
}
