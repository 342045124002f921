package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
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
@Table(name = "evt_c_te_carta_correcao")
public class EvtCTeCartaCorrecao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evt_c_te_carta_correcao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_condicao_uso")
    private CondicaoUsoEvtNFe condicaoUso;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @ManyToMany
    @JoinTable(name = "evt_c_te_carta_correcao_grupo_carta_correcao_cte", joinColumns = @JoinColumn(name = "id_evt_c_te_carta_correcao"), inverseJoinColumns = @JoinColumn(name = "id_grupo_carta_correcao_cte"))
    private List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte;

    @ManyToOne
    @JoinColumn(name = "id_lote_eventos_c_te")
    private LoteEventosCTe loteEventosCTe;

    private Integer numSeqEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicaoUsoEvtNFe getCondicaoUso() {
        return condicaoUso;
    }

    public void setCondicaoUso(CondicaoUsoEvtNFe condicaoUso) {
        this.condicaoUso = condicaoUso;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public List<GrupoCartaCorrecaoCte> getGrupoCartaCorrecaoCte() {
        return grupoCartaCorrecaoCte;
    }

    public void setGrupoCartaCorrecaoCte(List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte) {
        this.grupoCartaCorrecaoCte = grupoCartaCorrecaoCte;
    }

    public LoteEventosCTe getLoteEventosCTe() {
        return loteEventosCTe;
    }

    public void setLoteEventosCTe(LoteEventosCTe loteEventosCTe) {
        this.loteEventosCTe = loteEventosCTe;
    }

    public Integer getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(Integer numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvtCTeCartaCorrecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EvtCTeCartaCorrecao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
