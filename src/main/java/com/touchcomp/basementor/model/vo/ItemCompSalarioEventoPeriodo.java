package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_comp_salario_evento_periodo")
public class ItemCompSalarioEventoPeriodo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_comp_salario_evento_periodo")
    private Long identificador;

    private Double avos;

    @ManyToOne
    @JoinColumn(name = "id_item_evento")
    private ItemCompSalarioEvento itemEvento;

    private Double valorComplemento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAvos() {
        return avos;
    }

    public void setAvos(Double avos) {
        this.avos = avos;
    }

    public ItemCompSalarioEvento getItemEvento() {
        return itemEvento;
    }

    public void setItemEvento(ItemCompSalarioEvento itemEvento) {
        this.itemEvento = itemEvento;
    }

    public Double getValorComplemento() {
        return valorComplemento;
    }

    public void setValorComplemento(Double valorComplemento) {
        this.valorComplemento = valorComplemento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemCompSalarioEventoPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCompSalarioEventoPeriodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
