/*
 * Maps the opcoes_relacionamento table to a JPA entity tied to one Empresa. It holds twenty Short
 * flags, seven free-text copy addresses, eight ModeloEmail links and six ServidorEmail links, plus
 * creation and update timestamps. All accessors are plain field reads and writes. No method
 * validates or combines values, so a flag can be set without its matching address, template or
 * server and still be persisted. Each of the fifteen @ManyToOne associations is eager by JPA
 * default, so loading one row can pull many related rows. Equality and hashing depend on the
 * generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_relacionamento")
public class OpcoesRelacionamento implements Serializable {

    /**
     * Null until the insert; the identity column then supplies the key, and equals and hashCode
     * start to distinguish instances only after that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_relacionamento")
    private Long identificador;

    /**
     * Short flags throughout the class are wrappers: a null column stays null, and callers that
     * unbox it without a check get NullPointerException.
     */
    private Short bloquearAbaAtendMarketing;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Seven copy-address strings follow; each is kept exactly as set, with no trimming, format
     * check or splitting of multiple addresses.
     */
    private String emailAltRel;

    private String emailCopia;

    private String emailCopiaEventoNFe;

    private String emailCopiaFaturamento;

    private String emailCopiaNFSe;

    private String emailCopiaOrdemCompra;

    private String emailCopiaRel;

    /**
     * Joined on id_empresa; under JPA defaults the Empresa row is loaded eagerly with this entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Six enviarCopia flags sit beside six of the copy-address strings by name, but the class
     * enforces no link between any flag and its string.
     */
    private Short enviarCopia;

    private Short enviarCopiaEventoNFe;

    private Short enviarCopiaFaturamento;

    private Short enviarCopiaNFSe;

    private Short enviarCopiaOrdemCompra;

    private Short enviarCopiaRel;

    /**
     * Five enviarEmail flags follow; none is tied in code to any of the eight templates below, so
     * any combination can be stored.
     */
    private Short enviarEmailAgend;

    private Short enviarEmailAltRel;

    private Short enviarEmailCRMUsuarios;

    private Short enviarEmailCad;

    private Short enviarEmailSol;

    private Short enviarXMLNFeTransportadora;

    private Short filtrarAgendamentoSetor;

    /**
     * Eight ModeloEmail associations, each on its own join column; any of them may be null, and a
     * null link is persisted as a null foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_agendamento_rel")
    private ModeloEmail modeloAgendamentoRel;

    @ManyToOne
    @JoinColumn(name = "id_modelo_alteracao_rel")
    private ModeloEmail modeloAlteracaoRel;

    @ManyToOne
    @JoinColumn(name = "id_modelo_cadastro_rel")
    private ModeloEmail modeloCadastroRel;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_evento_n_fe")
    private ModeloEmail modeloEmailEventoNFe;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_faturamento")
    private ModeloEmail modeloEmailFaturamento;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_nf_se")
    private ModeloEmail modeloEmailNFSe;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_ordem_compra")
    private ModeloEmail modeloEmailOrdemCompra;

    @ManyToOne
    @JoinColumn(name = "id_modelo_solucao_rel")
    private ModeloEmail modeloSolucaoRel;

    /**
     * Independent Short flags: setting one changes no other field, and no combination is rejected
     * here.
     */
    private Short obrigarEmailCliente;

    private Short obrigarEmailFornecedor;

    private Short permitirAltAgendOutroUsuario;

    private Short permitirAltSomUltAgend;

    /**
     * Six ServidorEmail associations on distinct columns; nothing here picks a fallback server
     * when one is null.
     */
    @ManyToOne
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_evento_n_fe")
    private ServidorEmail servidorEmailEventoNFe;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_faturamento")
    private ServidorEmail servidorEmailFaturamento;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_marketing")
    private ServidorEmail servidorEmailMarketing;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_nf_se")
    private ServidorEmail servidorEmailNFSe;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_ordem_compra")
    private ServidorEmail servidorEmailOrdemCompra;

    /**
     * utilizarServidorPrefUsuario, below, is also just a stored Short; no code in the class
     * consults it when returning any of the servers above.
     */
    private Short usarClassificacaoMark;

    private Short utilizarServidorPrefUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBloquearAbaAtendMarketing() {
        return bloquearAbaAtendMarketing;
    }

    public void setBloquearAbaAtendMarketing(Short bloquearAbaAtendMarketing) {
        this.bloquearAbaAtendMarketing = bloquearAbaAtendMarketing;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Stores the caller's Timestamp object itself, so mutating it afterwards also changes the
     * value this entity will persist.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Same sharing rule as the Timestamp setter: the Date passed in is kept, not copied.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getEmailAltRel() {
        return emailAltRel;
    }

    public void setEmailAltRel(String emailAltRel) {
        this.emailAltRel = emailAltRel;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public String getEmailCopiaEventoNFe() {
        return emailCopiaEventoNFe;
    }

    public void setEmailCopiaEventoNFe(String emailCopiaEventoNFe) {
        this.emailCopiaEventoNFe = emailCopiaEventoNFe;
    }

    public String getEmailCopiaFaturamento() {
        return emailCopiaFaturamento;
    }

    public void setEmailCopiaFaturamento(String emailCopiaFaturamento) {
        this.emailCopiaFaturamento = emailCopiaFaturamento;
    }

    public String getEmailCopiaNFSe() {
        return emailCopiaNFSe;
    }

    public void setEmailCopiaNFSe(String emailCopiaNFSe) {
        this.emailCopiaNFSe = emailCopiaNFSe;
    }

    public String getEmailCopiaOrdemCompra() {
        return emailCopiaOrdemCompra;
    }

    public void setEmailCopiaOrdemCompra(String emailCopiaOrdemCompra) {
        this.emailCopiaOrdemCompra = emailCopiaOrdemCompra;
    }

    public String getEmailCopiaRel() {
        return emailCopiaRel;
    }

    public void setEmailCopiaRel(String emailCopiaRel) {
        this.emailCopiaRel = emailCopiaRel;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Replaces the association reference only; the Empresa side is not updated by this call.
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviarCopia() {
        return enviarCopia;
    }

    public void setEnviarCopia(Short enviarCopia) {
        this.enviarCopia = enviarCopia;
    }

    public Short getEnviarCopiaEventoNFe() {
        return enviarCopiaEventoNFe;
    }

    public void setEnviarCopiaEventoNFe(Short enviarCopiaEventoNFe) {
        this.enviarCopiaEventoNFe = enviarCopiaEventoNFe;
    }

    public Short getEnviarCopiaFaturamento() {
        return enviarCopiaFaturamento;
    }

    public void setEnviarCopiaFaturamento(Short enviarCopiaFaturamento) {
        this.enviarCopiaFaturamento = enviarCopiaFaturamento;
    }

    public Short getEnviarCopiaNFSe() {
        return enviarCopiaNFSe;
    }

    public void setEnviarCopiaNFSe(Short enviarCopiaNFSe) {
        this.enviarCopiaNFSe = enviarCopiaNFSe;
    }

    public Short getEnviarCopiaOrdemCompra() {
        return enviarCopiaOrdemCompra;
    }

    public void setEnviarCopiaOrdemCompra(Short enviarCopiaOrdemCompra) {
        this.enviarCopiaOrdemCompra = enviarCopiaOrdemCompra;
    }

    public Short getEnviarCopiaRel() {
        return enviarCopiaRel;
    }

    public void setEnviarCopiaRel(Short enviarCopiaRel) {
        this.enviarCopiaRel = enviarCopiaRel;
    }

    public Short getEnviarEmailAgend() {
        return enviarEmailAgend;
    }

    public void setEnviarEmailAgend(Short enviarEmailAgend) {
        this.enviarEmailAgend = enviarEmailAgend;
    }

    public Short getEnviarEmailAltRel() {
        return enviarEmailAltRel;
    }

    public void setEnviarEmailAltRel(Short enviarEmailAltRel) {
        this.enviarEmailAltRel = enviarEmailAltRel;
    }

    public Short getEnviarEmailCRMUsuarios() {
        return enviarEmailCRMUsuarios;
    }

    public void setEnviarEmailCRMUsuarios(Short enviarEmailCRMUsuarios) {
        this.enviarEmailCRMUsuarios = enviarEmailCRMUsuarios;
    }

    public Short getEnviarEmailCad() {
        return enviarEmailCad;
    }

    public void setEnviarEmailCad(Short enviarEmailCad) {
        this.enviarEmailCad = enviarEmailCad;
    }

    public Short getEnviarEmailSol() {
        return enviarEmailSol;
    }

    public void setEnviarEmailSol(Short enviarEmailSol) {
        this.enviarEmailSol = enviarEmailSol;
    }

    public Short getEnviarXMLNFeTransportadora() {
        return enviarXMLNFeTransportadora;
    }

    public void setEnviarXMLNFeTransportadora(Short enviarXMLNFeTransportadora) {
        this.enviarXMLNFeTransportadora = enviarXMLNFeTransportadora;
    }

    public Short getFiltrarAgendamentoSetor() {
        return filtrarAgendamentoSetor;
    }

    public void setFiltrarAgendamentoSetor(Short filtrarAgendamentoSetor) {
        this.filtrarAgendamentoSetor = filtrarAgendamentoSetor;
    }

    public ModeloEmail getModeloAgendamentoRel() {
        return modeloAgendamentoRel;
    }

    public void setModeloAgendamentoRel(ModeloEmail modeloAgendamentoRel) {
        this.modeloAgendamentoRel = modeloAgendamentoRel;
    }

    public ModeloEmail getModeloAlteracaoRel() {
        return modeloAlteracaoRel;
    }

    public void setModeloAlteracaoRel(ModeloEmail modeloAlteracaoRel) {
        this.modeloAlteracaoRel = modeloAlteracaoRel;
    }

    public ModeloEmail getModeloCadastroRel() {
        return modeloCadastroRel;
    }

    public void setModeloCadastroRel(ModeloEmail modeloCadastroRel) {
        this.modeloCadastroRel = modeloCadastroRel;
    }

    public ModeloEmail getModeloEmailEventoNFe() {
        return modeloEmailEventoNFe;
    }

    public void setModeloEmailEventoNFe(ModeloEmail modeloEmailEventoNFe) {
        this.modeloEmailEventoNFe = modeloEmailEventoNFe;
    }

    public ModeloEmail getModeloEmailFaturamento() {
        return modeloEmailFaturamento;
    }

    public void setModeloEmailFaturamento(ModeloEmail modeloEmailFaturamento) {
        this.modeloEmailFaturamento = modeloEmailFaturamento;
    }

    public ModeloEmail getModeloEmailNFSe() {
        return modeloEmailNFSe;
    }

    public void setModeloEmailNFSe(ModeloEmail modeloEmailNFSe) {
        this.modeloEmailNFSe = modeloEmailNFSe;
    }

    public ModeloEmail getModeloEmailOrdemCompra() {
        return modeloEmailOrdemCompra;
    }

    public void setModeloEmailOrdemCompra(ModeloEmail modeloEmailOrdemCompra) {
        this.modeloEmailOrdemCompra = modeloEmailOrdemCompra;
    }

    public ModeloEmail getModeloSolucaoRel() {
        return modeloSolucaoRel;
    }

    public void setModeloSolucaoRel(ModeloEmail modeloSolucaoRel) {
        this.modeloSolucaoRel = modeloSolucaoRel;
    }

    public Short getObrigarEmailCliente() {
        return obrigarEmailCliente;
    }

    public void setObrigarEmailCliente(Short obrigarEmailCliente) {
        this.obrigarEmailCliente = obrigarEmailCliente;
    }

    public Short getObrigarEmailFornecedor() {
        return obrigarEmailFornecedor;
    }

    public void setObrigarEmailFornecedor(Short obrigarEmailFornecedor) {
        this.obrigarEmailFornecedor = obrigarEmailFornecedor;
    }

    public Short getPermitirAltAgendOutroUsuario() {
        return permitirAltAgendOutroUsuario;
    }

    public void setPermitirAltAgendOutroUsuario(Short permitirAltAgendOutroUsuario) {
        this.permitirAltAgendOutroUsuario = permitirAltAgendOutroUsuario;
    }

    public Short getPermitirAltSomUltAgend() {
        return permitirAltSomUltAgend;
    }

    public void setPermitirAltSomUltAgend(Short permitirAltSomUltAgend) {
        this.permitirAltSomUltAgend = permitirAltSomUltAgend;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public ServidorEmail getServidorEmailEventoNFe() {
        return servidorEmailEventoNFe;
    }

    public void setServidorEmailEventoNFe(ServidorEmail servidorEmailEventoNFe) {
        this.servidorEmailEventoNFe = servidorEmailEventoNFe;
    }

    public ServidorEmail getServidorEmailFaturamento() {
        return servidorEmailFaturamento;
    }

    public void setServidorEmailFaturamento(ServidorEmail servidorEmailFaturamento) {
        this.servidorEmailFaturamento = servidorEmailFaturamento;
    }

    public ServidorEmail getServidorEmailMarketing() {
        return servidorEmailMarketing;
    }

    public void setServidorEmailMarketing(ServidorEmail servidorEmailMarketing) {
        this.servidorEmailMarketing = servidorEmailMarketing;
    }

    public ServidorEmail getServidorEmailNFSe() {
        return servidorEmailNFSe;
    }

    public void setServidorEmailNFSe(ServidorEmail servidorEmailNFSe) {
        this.servidorEmailNFSe = servidorEmailNFSe;
    }

    public ServidorEmail getServidorEmailOrdemCompra() {
        return servidorEmailOrdemCompra;
    }

    public void setServidorEmailOrdemCompra(ServidorEmail servidorEmailOrdemCompra) {
        this.servidorEmailOrdemCompra = servidorEmailOrdemCompra;
    }

    public Short getUsarClassificacaoMark() {
        return usarClassificacaoMark;
    }

    public void setUsarClassificacaoMark(Short usarClassificacaoMark) {
        this.usarClassificacaoMark = usarClassificacaoMark;
    }

    public Short getUtilizarServidorPrefUsuario() {
        return utilizarServidorPrefUsuario;
    }

    public void setUtilizarServidorPrefUsuario(Short utilizarServidorPrefUsuario) {
        this.utilizarServidorPrefUsuario = utilizarServidorPrefUsuario;
    }

    /**
     * Returns true for the same reference. Otherwise it returns false for a
     * non-OpcoesRelacionamento or a null identifier here, and compares identifiers through
     * EqualsBuilder. Subclass instances pass the instanceof test, and the other side's key is read
     * through its getter.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesRelacionamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesRelacionamento) other).getIdentificador()).isEquals();
    }

    /**
     * Example: identifier 3 yields 17*37+3 = 632, while an unsaved instance yields 629; the value
     * shifts when the key is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
