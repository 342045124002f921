package mentor.gui.frame.inspecaoveicular.cipp;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ImageIcon;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.cipp.relatorio.IndividualCippFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class CippFrame extends BasePanel implements EntityChangedListener, ActionListener, OptionMenuClass {

    private static Logger logger = Logger.getLogger(CippFrame.class);

    private ContatoTextField txtPathImagem1;
    private ContatoTextField txtPathImagem2;
    private ContatoTextField txtPathImagem3;
    private ContatoTextField txtPathImagem4;
    private ContatoTextField txtPathImagem5;
    private ContatoTextField txtPathImagem6;
    private ContatoTextField txtPathImagem7;
    private ContatoTextField txtPathImagem8;
    private ContatoTextField txtPathImagem9;
    private ContatoTextField txtPathImagem10;
    private ContatoTextField txtPathImagem11;
    private ContatoTextField txtPathImagem12;

    private ContatoLabel lblfoto1;
    private ContatoLabel lblfoto2;
    private ContatoLabel lblfoto3;
    private ContatoLabel lblfoto4;
    private ContatoLabel lblfoto5;
    private ContatoLabel lblfoto6;
    private ContatoLabel lblfoto7;
    private ContatoLabel lblfoto8;
    private ContatoLabel lblfoto9;
    private ContatoLabel lblfoto10;
    private ContatoLabel lblfoto11;
    private ContatoLabel lblfoto12;

    private byte[] foto4;
    private byte[] foto5;
    private byte[] foto6;
    private byte[] foto7;
    private byte[] foto8;
    private byte[] foto9;
    private byte[] foto10;
    private byte[] foto11;
    private byte[] foto12;

    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;

    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtChassi;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtMarcaModeloVeiculo;

    private ContatoDoubleTextField txtCmt;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoShortTextField txtNumeroEixos;
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtLotacao;

    private ContatoTextField txtNomeCliente;
    private ContatoDateTextField txtDataProxInspecao;
    private ContatoDateTextField txtDataConstrucao;

    private ContatoDateTextField txtDataEmissao;

    private ContatoDateTextField txtDataVencimento;
    private byte[] foto1;
    private byte[] foto2;
    private byte[] foto3;

    private ContatoLongTextField txtNumeroRPS;
    private ContatoLongTextField txtNumeroNFSe;

    private void buscarFoto4() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem4.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto4 = byteArray;

                putImage(byteArray, this.lblfoto4);
            }

        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto5() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem5.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto5 = byteArray;

                putImage(byteArray, this.lblfoto5);
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto6() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem6.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto6 = byteArray;

                putImage(byteArray, this.lblfoto6);
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto7() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem7.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto7 = byteArray;

                putImage(byteArray, this.lblfoto7);
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto8() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem8.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto8 = byteArray;

                putImage(byteArray, this.lblfoto8);
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto9() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem9.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto9 = byteArray;

                putImage(byteArray, this.lblfoto9);
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto10() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem10.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto10 = byteArray;

                putImage(byteArray, this.lblfoto10);
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto11() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem11.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto11 = byteArray;

                putImage(byteArray, this.lblfoto11);
            }
        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void buscarFoto12() {
        try {

            File f = ContatoFileChooserUtilities.getImageFile();

            if(f != null) {
                txtPathImagem12.setText(f.getAbsolutePath());

                FileInputStream inputStream = new FileInputStream(f);

                byte[] byteArray = new byte[inputStream.available()];

                inputStream.read(byteArray);

                this.foto12 = byteArray;

                putImage(byteArray, this.lblfoto12);
            }

        } catch(Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();

        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Salvar Fotos."));

        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if(option.getIdOption() == 1) {
            salvarFotos();
        }
    }

    private void salvarFotos() {
        if(currentObject != null) {
            carregarFoto();
        } else {
            DialogsHelper.showInfo("Primeiro, pesquise um Laudo.");
        }
    }

    private void carregarFoto() {
        try {
            buscarFoto();
        } catch(IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao carregar Foto: " + ex.getMessage());
        } catch(ContatoFTPException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao enviar Fotos ao FTP: " + ex.getMessage());
        }
    }

    // envia os arquivos escolhidos ao FTP, na pasta do laudo
    private void buscarFoto() throws IOException, ContatoFTPException {

        Cipp vo = (Cipp) this.currentObject;

        String caminho = "ftp.servidor.example";
        String usuario = "USUARIO_FTP";
        String senha = "SENHA_FTP";

        String diretorio = "/public_html/cipp/cipp/" + StaticObjects.getOpcoesInspecaoVeicular().getNrOIAPP() + "-" + vo.getNrLi() + "/" + vo.getNrCpp().toString();
        File f = new File(diretorio);

        if(f == null) {
            DialogsHelper.showError("Primeiro, selecione um diretorio para salvar o arquivo.");
            return;
        }
        List<File> arquivos = ContatoFileChooserUtilities.getFiles();
        for(File file : arquivos) {
            new ContatoFTPUtilities().useFTP(caminho, diretorio, file.getAbsolutePath(), file.getName(), usuario, senha);
        }
        DialogsHelper.showInfo("AS FOTOS FORAM ENVIADAS COM SUCESSO!");

    }

    @Override
    public void confirmAction() throws ExceptionService {

        Cipp vo = (Cipp) this.currentObject;

        if(!validaOSDuplicadas(vo.getOrdem())) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já Existe um CIPP com esta OS!");
        }
        super.confirmAction();
    }

    private void carregaNumRPS(OrdemServicoInspecao os) {
        if(os.getGrupoApuracaoOSInspecao() != null && os.getGrupoApuracaoOSInspecao().getRps() != null) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
            txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
        }
    }

    private void limparFoto1() {
        lblfoto1.setIcon(new ImageIcon());
        txtPathImagem1.setText(null);
        foto1 = null;
    }

    private void limparFoto2() {
        lblfoto2.setIcon(new ImageIcon());
        txtPathImagem2.setText(null);
        foto2 = null;
    }

    private void limparFoto3() {
        lblfoto3.setIcon(new ImageIcon());
        txtPathImagem3.setText(null);
        foto3 = null;
    }

    private void limparFoto4() {
        lblfoto4.setIcon(new ImageIcon());
        txtPathImagem4.setText(null);
        foto4 = null;
    }

    private void limparFoto5() {
        lblfoto5.setIcon(new ImageIcon());
        txtPathImagem5.setText(null);
        foto5 = null;
    }

    private void limparFoto6() {
        lblfoto6.setIcon(new ImageIcon());
        txtPathImagem6.setText(null);
        foto6 = null;
    }

    private void limparFoto7() {
        lblfoto7.setIcon(new ImageIcon());
        txtPathImagem7.setText(null);
        foto7 = null;
    }

    private void limparFoto8() {
        lblfoto8.setIcon(new ImageIcon());
        txtPathImagem8.setText(null);
        foto8 = null;
    }

    private void limparFoto9() {
        lblfoto9.setIcon(new ImageIcon());
        txtPathImagem9.setText(null);
        foto9 = null;
    }

    private void limparFoto10() {
        lblfoto10.setIcon(new ImageIcon());
        txtPathImagem10.setText(null);
        foto10 = null;
    }

    private void limparFoto11() {
        lblfoto11.setIcon(new ImageIcon());
        txtPathImagem11.setText(null);
        foto11 = null;
    }

    private void limparFoto12() {
        lblfoto12.setIcon(new ImageIcon());
        txtPathImagem12.setText(null);
        foto12 = null;
    }

    private void calculaDatas() {
        Integer dif = 0;

        dif = DateUtil.differenceYearsBetweenDates(txtDataConstrucao.getDate(), txtDataEmissao.getDate());

        // se a quantidade de anos da data de construcao até a data de emissao
        // for menor ou igual a 10
        // acrescenta 1 ano a data de emissao
        if(dif <= 10) {
            txtDataVencimento.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 12));
            txtDataProxInspecao.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 12));

            // se a quantidade de anos for entre 11 e 20
            // a data de emissao sera acrescida de 6 meses
        } else if(dif >= 11 && dif <= 20) {
            txtDataVencimento.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 6));
            txtDataProxInspecao.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 6));
            // se a quantidade de anos for 21 ou mais
            // a data de emissao sera acrescida de 4 meses
        } else if(dif >= 21) {
            txtDataVencimento.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 4));
            txtDataProxInspecao.setDate(DateUtil.addMonthToDate(txtDataEmissao.getDate(), 4));
        }
    }

    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {

        Cipp cippNew = (Cipp) this.currentObject;

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idOrdemServico", os.getIdentificador());
        List osDuplicada = (List) CoreServiceFactory.getServiceCipp().execute(r, "findDuplicidadeOSCipp");

        if(osDuplicada != null) {

            for(Object o : osDuplicada) {

                Cipp cippOld = (Cipp) o;

                if(cippNew.getIdentificador() != null) {
                    return true;
                }
                if(cippOld.getCancelado() == 1 && cippNew.getCancelado() == 0) {
                    return true;
                }

                if((cippOld.getCancelado() == 1 && cippNew.getCancelado() == 1)) {
                    return false;
                }
                if((cippOld.getCancelado() == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void clearOSAndVeiculo() {
        this.pnlOrdemInspecao.clear();

        this.txtNomeCliente.clear();
        this.txtCnpjCliente.clear();
        this.txtEspecieVeiculo.clear();
        this.txtCorVeiculo.clear();
        this.txtAnoFabricacaoVeiculo.clear();
        this.txtCatPotCil.clear();
        this.txtRenavam.clear();
        this.txtChassi.clear();
        this.txtMarcaModeloVeiculo.clear();
        this.txtCombustivelVeiculo.clear();
        this.txtPbt.clear();
        this.txtCmt.clear();
        this.txtPeso.clear();
        this.txtNumeroEixos.clear();
        this.txtLotacao.clear();



    }

    private String findProcessoRelatorio(Nodo nodoAux) {

        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String processo = "";

        for(OpcoesRelatorioInspecaoVeicular o : op.getOpcoesRelatorioInspecaoVeicular()) {
            if(nodoAux.equals(o.getNodo())) {
                processo = o.getProcesso();
            }
        }
        return processo;
    }

    private String findRevisaoRelatorio(Nodo nodoAux) {

        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String revisao = "";

        for(OpcoesRelatorioInspecaoVeicular o : op.getOpcoesRelatorioInspecaoVeicular()) {
            if(nodoAux.equals(o.getNodo())) {
                revisao = o.getRevisao();
            }
        }
        return revisao;
    }

    @Override
    public void print() throws ExceptionService {

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();

        relatorio.putPanel("Individual", new IndividualCippFrame());
        relatorio.setSize(700, 500);
        relatorio.setVisible(true);

    }

}
