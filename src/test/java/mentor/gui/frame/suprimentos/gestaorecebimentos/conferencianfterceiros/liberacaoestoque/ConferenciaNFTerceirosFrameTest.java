/*
 * Tests of the third-party note conference screen, driven on the Swing event thread through the
 * TelasTeste helpers, with the messages the screen shows collected in TelasTeste.MENSAGENS. The
 * first test stores two notes, keeps a stored XML for only one, and hands both to the screen's
 * list. It then fills the export panel's directory and clicks Export, checking the message and the
 * written file. The second test stores two colour grades with bar codes and writes a collector
 * file. It answers the file chooser and closes the note picker, starts a new conference and
 * imports the file, then saves with an empty grid. Each test deletes what it stored in a finally
 * block.
 */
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
import java.util.Arrays;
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

    /**
     * Builds an unsaved conference whose release points at a stored note with the given number and
     * key; the note is saved so it has the identifier that the XML service keys on and that the
     * cleanup deletes.
     */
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
        // Fixtures and login come before any screen is opened.
        FiscalTeste.preparar();
        TelasTeste.entrar();
        // The same 6101 is also the first note's number, so this key belongs to that note.
        String chave = FiscalTeste.chave("12345678000195", "55", 6101, 6101);
        List<ConferenciaNFTerceiros> lista = new ArrayList<>();
        lista.add(conferencia(6101, chave));
        // The second note has no key and gets no stored XML, so it is the one the message must
        // name, as 6102.
        lista.add(conferencia(6102, null));
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        // The XML record is looked up or created by the first note's identifier, which exists only
        // because that note was saved on the line above.
        XMLNfeTerceiros xml = service.getOrCreateXMLNFeTerceiros(lista.get(0).getLiberacaoNota().getNotaTerceiros().getIdentificador());
        xml.setChaveNFe(chave);
        // The key sits in the Id attribute; the final assertion compares the written file against
        // exactly this string.
        xml.setConteudoXML("<nfeProc><NFe><infNFe Id=\"NFe" + chave + "\"/></NFe></nfeProc>");
        service.saveOrUpdate(xml);
        // A fresh temporary directory, so the file named by the key can only come from this
        // export.
        File dir = Files.createTempDirectory("nfterc").toFile();
        try {
            ConferenciaNFTerceirosFrame tela = TelasTeste.abrir(ConferenciaNFTerceirosFrame.class);
            // Cleared after the screen opens, so only the export's messages are checked.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // The list is set before the print panel is fetched, as the export works over the
                // notes of the screen's list.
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
        // The message names only the note numbers without stored XML, here 6102 alone.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Notas exportadas. Sem XML armazenado: 6102."));
        // The file is named by the key plus "-nfe.xml" and, read as UTF-8, must equal the stored
        // content byte for byte.
        assertEquals(xml.getConteudoXML(), new String(Files.readAllBytes(new File(dir, chave + "-nfe.xml").toPath()), "UTF-8"));
    }

    /**
     * "Importar dados coletor": the file of the collector read as a user picks it; the item of the
     * grade whose bar code was read takes the quantity read, the code's readings summed; the item
     * of another grade keeps its own; a code of no grade is named in the message. Saved with no
     * note chosen, the note is asked for.
     */
    @Test
    public void quantidadesDoColetorNosItensDaGrade() throws Exception {
        TelasTeste.entrar();
        // The nanoTime suffix keeps the bar codes unique per run; grade i gets codigo + i, so the
        // two codes end in 0 and 1.
        String codigo = "789" + System.nanoTime();
        // All saves run in one unit of work, each product before its product grade and that before
        // its colour grade, in the order their references need.
        com.touchcomp.basementor.model.vo.GradeCor[] grades = mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.GradeCor[] g = new com.touchcomp.basementor.model.vo.GradeCor[2];
            for (int i = 0; i < 2; i++) {
                com.touchcomp.basementor.model.vo.Produto p = new com.touchcomp.basementor.model.vo.Produto();
                p.setNome("CONFERIDO " + i);
                com.touchcomp.basementor.model.vo.ProdutoGrade pg = new com.touchcomp.basementor.model.vo.ProdutoGrade();
                pg.setProduto(p);
                g[i] = new com.touchcomp.basementor.model.vo.GradeCor();
                g[i].setProdutoGrade(pg);
                g[i].setCodigoBarras(codigo + i);
                s.save(p);
                s.save(pg);
                s.save(g[i]);
            }
            return g;
        });
        File arquivo = File.createTempFile("coletor", ".txt");
        // The two readings of code 0 are 5 and 2, which sum to 7 for grade 0; code 1 is never
        // read, and SEMGRADE matches no grade.
        Files.write(arquivo.toPath(), (codigo + "0;5\n" + codigo + "0;2\nSEMGRADE 1\n").getBytes("UTF-8"));
        // Any dialog that opens is searched for a file chooser, which gets the temporary file and
        // is approved, as a user's choice would be.
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        // the note picked on a new conference is left unchosen
        TelasTeste.aoAbrir(mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame.class, java.awt.Window::dispose);
        // Both items start at 1.0 conferred: grade 1 must keep 1.0, and grade 0 must end at 7.0,
        // not 8.0, so the read sum replaces the quantity rather than adding to it.
        List<com.touchcomp.basementor.model.vo.ItemConfNFTerceiros> itens = new ArrayList<>();
        for (com.touchcomp.basementor.model.vo.GradeCor g : grades) {
            com.touchcomp.basementor.model.vo.ItemConfNFTerceiros item = new com.touchcomp.basementor.model.vo.ItemConfNFTerceiros();
            item.setGradeCor(g);
            item.setQuantidadeConferida(1.0);
            itens.add(item);
        }
        try {
            ConferenciaNFTerceirosFrame tela = TelasTeste.abrir(ConferenciaNFTerceirosFrame.class);
            TelasTeste.MENSAGENS.clear();
            // a new conference, its note's items in the grid
            TelasTeste.naEdt(() -> TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            javax.swing.AbstractButton importar = TelasTeste.campo(tela, "btnImportarDadosColetor");
            // Waits until the import button is enabled, because a click on a disabled Swing button
            // does nothing.
            TelasTeste.esperar(importar::isEnabled);
            TelasTeste.naEdt(() -> {
                ((contato.swing.ContatoTable) TelasTeste.campo(tela, "tblItens")).addRows(itens, false);
                importar.doClick();
            });
            // 5 + 2 = 7 for the grade whose code was read twice; the messages are the failure
            // text.
            assertEquals(TelasTeste.MENSAGENS.toString(), 7.0, itens.get(0).getQuantidadeConferida(), 0.0001);
            assertEquals(1.0, itens.get(1).getQuantidadeConferida(), 0.0001);
            // Exactly one message, naming the code that matched no grade.
            assertEquals(Arrays.asList("Produto/grade com o código de barras não encontrado: SEMGRADE\n"), TelasTeste.MENSAGENS);
            // saved with no note chosen (so no items), the note is asked for
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                ((contato.swing.ContatoTable) TelasTeste.campo(tela, "tblItens")).clear();
                TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            assertEquals(Arrays.asList("Informe uma Nota Fiscal de Terceiros!"), TelasTeste.MENSAGENS);
        } finally {
            // Deletes in the reverse order of the saves, merging each detached object into the
            // session before deleting it.
            mentorcore.database.mentor.CoreBdUtil.getInstance().executeWork(s -> {
                for (com.touchcomp.basementor.model.vo.GradeCor g : grades) {
                    s.delete(s.merge(g));
                    s.delete(s.merge(g.getProdutoGrade()));
                    s.delete(s.merge(g.getProdutoGrade().getProduto()));
                }
                return null;
            });
        }
    }
}
