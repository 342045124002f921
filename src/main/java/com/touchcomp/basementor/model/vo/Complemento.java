/*
 * Holds the additional data of a Pessoa in table complemento. This covers phones, fax, e-mail and
 * site, CNPJ, state, ST and municipal registrations, identity documents (RG, RIC, passport, NIT,
 * CEI), birth date, CNAE and SUFRAMA settings. Only the Pessoa, CNAE and UnidadeFederativa links
 * and the EmailPessoa list are relations; the rest are plain columns under the provider's default
 * names. The key column id_complemento is mapped twice, as the generated identificador and as the
 * read-only idComp. Both idComp accessors go through identificador, and equality and hashing rest
 * on it.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "complemento")
public class Complemento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_complemento")
    private Long identificador;

    /**
     * Stored as given; this class places no range on the Short.
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    private String cel1;

    private String cel2;

    @ManyToOne
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    /**
     * A free String column; this class enforces no format or check digits.
     */
    private String cnpj;

    private String codCei;

    private String codigoIMA;

    // not a state taxpayer (0) unless the person screen chooses otherwise, as an empty state registration means
    private Short contribuinteEstado = 0;

    private Timestamp dataAtualizacao;

    /**
     * The RG issue date, like the RIC, birth and IMA validity dates after it, keeps only the day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissaoRG;

    @Temporal(TemporalType.DATE)
    private Date dataEmissaoRic;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    @Temporal(TemporalType.DATE)
    private Date dataValidadeIMA;

    /**
     * A column of its own, separate from the emails list; nothing here keeps the two in step.
     */
    private String emailPrincipal;

    /**
     * The foreign key belongs to EmailPessoa's complemento field (mappedBy). An e-mail added to
     * this list is stored under this complement only if that field also points here. Cascade ALL
     * saves and deletes the e-mails together with this row. The list is null on a new instance
     * until it is set or loaded.
     */
    @OneToMany(mappedBy = "complemento", cascade = CascadeType.ALL)
    private List<EmailPessoa> emails;

    private String fax1;

    private String fax2;

    private String fone1;

    private String fone2;

    /**
     * A Short kept as given; the suframa field below holds the number itself.
     */
    private Short habilitarSuframa;

    // The id under the name the complement's screen and the people's queries give it.
    @Column(name = "id_complemento", insertable = false, updatable = false)
    private Long idComp;

    /**
     * The field and column names differ, so JPQL uses inscEst while SQL uses inscricao_estadual.
     */
    @Column(name = "inscricao_estadual")
    private String inscEst;

    private String inscrEstadualST;

    private String inscricaoMunicipal;

    /**
     * An Integer column, so values above 2147483647 do not fit, and a stored number keeps no
     * leading zeros.
     */
    private Integer nit;

    private String orgaoEmissor;

    private String orgaoEmissorRic;

    private String passaporte;

    private String registroIdentificacaoCivil;

    private String rg;

    private String site;

    private String suframa;

    /**
     * A Short code kept as given; this class does not interpret it.
     */
    private Short tipoPessoa;

    /**
     * Points to the UnidadeFederativa that issued the RG, joined through id_uf_emissao_rg.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_emissao_rg")
    private UnidadeFederativa ufEmissaoRG;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCel1() {
        return cel1;
    }

    public void setCel1(String cel1) {
        this.cel1 = cel1;
    }

    public String getCel2() {
        return cel2;
    }

    public void setCel2(String cel2) {
        this.cel2 = cel2;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getCodCei() {
        return codCei;
    }

    public void setCodCei(String codCei) {
        this.codCei = codCei;
    }

    public String getCodigoIMA() {
        return codigoIMA;
    }

    public void setCodigoIMA(String codigoIMA) {
        this.codigoIMA = codigoIMA;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataEmissaoRG() {
        return dataEmissaoRG;
    }

    public void setDataEmissaoRG(Date dataEmissaoRG) {
        this.dataEmissaoRG = dataEmissaoRG;
    }

    public Date getDataEmissaoRic() {
        return dataEmissaoRic;
    }

    public void setDataEmissaoRic(Date dataEmissaoRic) {
        this.dataEmissaoRic = dataEmissaoRic;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Date getDataValidadeIMA() {
        return dataValidadeIMA;
    }

    public void setDataValidadeIMA(Date dataValidadeIMA) {
        this.dataValidadeIMA = dataValidadeIMA;
    }

    public String getEmailPrincipal() {
        return emailPrincipal;
    }

    public void setEmailPrincipal(String emailPrincipal) {
        this.emailPrincipal = emailPrincipal;
    }

    public List<EmailPessoa> getEmails() {
        return emails;
    }

    public void setEmails(List<EmailPessoa> emails) {
        this.emails = emails;
    }

    public String getFax1() {
        return fax1;
    }

    public void setFax1(String fax1) {
        this.fax1 = fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public void setFax2(String fax2) {
        this.fax2 = fax2;
    }

    public String getFone1() {
        return fone1;
    }

    public void setFone1(String fone1) {
        this.fone1 = fone1;
    }

    public String getFone2() {
        return fone2;
    }

    public void setFone2(String fone2) {
        this.fone2 = fone2;
    }

    public Short getHabilitarSuframa() {
        return habilitarSuframa;
    }

    public void setHabilitarSuframa(Short habilitarSuframa) {
        this.habilitarSuframa = habilitarSuframa;
    }

    /**
     * Returns identificador rather than the idComp field. The value is therefore present even on a
     * new instance that the read-only column has never filled; on a loaded row both fields hold
     * the same key.
     */
    public Long getIdComp() {
        return identificador;
    }

    /**
     * Writes identificador, because idComp is marked insertable = false and updatable = false and
     * would never reach the database.
     */
    public void setIdComp(Long idComp) {
        this.identificador = idComp;
    }

    public String getInscEst() {
        return inscEst;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getInscrEstadualST() {
        return inscrEstadualST;
    }

    public void setInscrEstadualST(String inscrEstadualST) {
        this.inscrEstadualST = inscrEstadualST;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }

    public Integer getNit() {
        return nit;
    }

    public void setNit(Integer nit) {
        this.nit = nit;
    }

    public String getOrgaoEmissor() {
        return orgaoEmissor;
    }

    public void setOrgaoEmissor(String orgaoEmissor) {
        this.orgaoEmissor = orgaoEmissor;
    }

    public String getOrgaoEmissorRic() {
        return orgaoEmissorRic;
    }

    public void setOrgaoEmissorRic(String orgaoEmissorRic) {
        this.orgaoEmissorRic = orgaoEmissorRic;
    }

    public String getPassaporte() {
        return passaporte;
    }

    public void setPassaporte(String passaporte) {
        this.passaporte = passaporte;
    }

    public String getRegistroIdentificacaoCivil() {
        return registroIdentificacaoCivil;
    }

    public void setRegistroIdentificacaoCivil(String registroIdentificacaoCivil) {
        this.registroIdentificacaoCivil = registroIdentificacaoCivil;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSuframa() {
        return suframa;
    }

    public void setSuframa(String suframa) {
        this.suframa = suframa;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public UnidadeFederativa getUfEmissaoRG() {
        return ufEmissaoRG;
    }

    public void setUfEmissaoRG(UnidadeFederativa ufEmissaoRG) {
        this.ufEmissaoRG = ufEmissaoRG;
    }

    /**
     * This many-to-one side owns id_pessoa, so setting it here is what writes the link.
     */
    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type and null-id checks come first, so an unsaved complement equals only itself.
        if (!(other instanceof Complemento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Complemento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For a null id the HashCodeBuilder result is 629; id 42 gives 629 + 42 = 671.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
