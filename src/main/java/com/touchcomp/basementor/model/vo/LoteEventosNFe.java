/*
 * Maps an NFe event lot in lote_eventos_n_fe: the company, NFe version and emission type it is
 * tied to, numeric status and lot type codes, a return message, and creation and update
 * timestamps. Its events are linked through the join table lote_eventos_n_fe_eventos_n_fe, with
 * one row per lot-event pair, so one event row can appear in more than one lot. Identity rests on
 * the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lote_eventos_n_fe")
public class LoteEventosNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_eventos_n_fe")
    private Long identificador;

    /**
     * Both timestamps keep time of day; dataAtualizacao has only a setter here, so it is written
     * on save but not read back through this class.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * CascadeType.ALL reaches the event entities themselves, not just the join rows. Persisting or
     * merging the lot does the same to each listed event, and removing the lot removes those
     * events too.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "lote_eventos_n_fe_eventos_n_fe", joinColumns = @JoinColumn(name = "id_lote_eventos_n_fe"), inverseJoinColumns = @JoinColumn(name = "id_evento_n_fe"))
    private List<EventoNFe> eventosNFe;

    private String motivoRetorno;

    /**
     * Stored as a small integer code, like tipoLote; its values are set and read by callers and
     * are not checked here.
     */
    private Short status;

    @ManyToOne
    @JoinColumn(name = "id_tipo_emissao_n_fe")
    private TipoEmissaoNFe tipoEmissaoNFe;

    private Short tipoLote;

    @ManyToOne
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EventoNFe> getEventosNFe() {
        return eventosNFe;
    }

    public void setEventosNFe(List<EventoNFe> eventosNFe) {
        this.eventosNFe = eventosNFe;
    }

    public String getMotivoRetorno() {
        return motivoRetorno;
    }

    public void setMotivoRetorno(String motivoRetorno) {
        this.motivoRetorno = motivoRetorno;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setTipoEmissaoNFe(TipoEmissaoNFe tipoEmissaoNFe) {
        this.tipoEmissaoNFe = tipoEmissaoNFe;
    }

    public void setTipoLote(Short tipoLote) {
        this.tipoLote = tipoLote;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    /**
     * Unsaved lots equal only themselves; saved ones match on identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteEventosNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteEventosNFe) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the identifier alone, so it changes when the insert sets it.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
