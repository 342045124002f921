/*
 * Holds one entry in consulta_n_fe_dest_n_fe. It has text columns such as CNPJCpf, chNFe,
 * dataEmissao, nomeEmitente and nrNota, the Short codes inativo and tipoOperacao, and a Double
 * valorNF. It links to a SituacaoDocumento and owns a cascaded list of EvtNFeManifestoDest events,
 * which hold the foreign key themselves. The mapping sits on fields, so persistence does not
 * depend on which accessors exist.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "consulta_n_fe_dest_n_fe")
public class ConsultaNFeDestNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_consulta_n_fe_dest_n_fe")
    private Long identificador;

    private String CNPJCpf;

    private String chNFe;

    @ManyToOne
    @JoinColumn(name = "id_consulta_n_fe_dest")
    private ConsultaNFeDestNFe consultaNFeDest;

    /**
     * Kept as a String, not a Date, so the stored text is whatever the caller supplied; this class
     * does no date parsing or checking.
     */
    private String dataEmissao;

    private String digVal;

    /**
     * The events own the link, so each EvtNFeManifestoDest added must also point back here through
     * its consultaNfeDest field. CascadeType.ALL saves and deletes the events with this row.
     */
    @OneToMany(mappedBy = "consultaNfeDest", cascade = CascadeType.ALL)
    private List<EvtNFeManifestoDest> eventoNfeManifesto;

    private Short inativo;

    private String inscEst;

    private String nomeEmitente;

    private String nrNota;

    private String nsuDocFiscal;

    /**
     * Written as id_situacao_n_fe. There is no cascade, so the SituacaoDocumento must already
     * exist when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_n_fe")
    private SituacaoDocumento situacaoNFe;

    private Short tipoOperacao;

    /**
     * A Double holds the amount as binary floating point, so decimal values such as 0.1 are stored
     * approximately.
     */
    private Double valorNF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCNPJCpf() {
        return CNPJCpf;
    }

    public void setCNPJCpf(String CNPJCpf) {
        this.CNPJCpf = CNPJCpf;
    }

    public String getChNFe() {
        return chNFe;
    }

    public void setChNFe(String chNFe) {
        this.chNFe = chNFe;
    }

    public ConsultaNFeDestNFe getConsultaNFeDest() {
        return consultaNFeDest;
    }

    public void setConsultaNFeDest(ConsultaNFeDestNFe consultaNFeDest) {
        this.consultaNFeDest = consultaNFeDest;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public void setDigVal(String digVal) {
        this.digVal = digVal;
    }

    public List<EvtNFeManifestoDest> getEventoNfeManifesto() {
        return eventoNfeManifesto;
    }

    public void setEventoNfeManifesto(List<EvtNFeManifestoDest> eventoNfeManifesto) {
        this.eventoNfeManifesto = eventoNfeManifesto;
    }

    public void setInativo(Short inativo) {
        this.inativo = inativo;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getNomeEmitente() {
        return nomeEmitente;
    }

    public void setNomeEmitente(String nomeEmitente) {
        this.nomeEmitente = nomeEmitente;
    }

    public String getNrNota() {
        return nrNota;
    }

    public void setNrNota(String nrNota) {
        this.nrNota = nrNota;
    }

    public void setNsuDocFiscal(String nsuDocFiscal) {
        this.nsuDocFiscal = nsuDocFiscal;
    }

    public SituacaoDocumento getSituacaoNFe() {
        return situacaoNFe;
    }

    public void setSituacaoNFe(SituacaoDocumento situacaoNFe) {
        this.situacaoNFe = situacaoNFe;
    }

    public void setTipoOperacao(Short tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public void setValorNF(Double valorNF) {
        this.valorNF = valorNF;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null identificador, equals is true only for the same instance.
        if (!(other instanceof ConsultaNFeDestNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConsultaNFeDestNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
